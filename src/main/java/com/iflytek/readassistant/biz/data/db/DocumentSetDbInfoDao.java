/*
 * Maps DocumentItemDbInfo entities to rows of a six-column table keyed by a text id. createTable
 * sets up the table, and the bindValues overloads write an entity's fields as statement parameters
 * 1 to 6. The readEntity methods read them back from cursor columns offset to offset+5 in the same
 * order. The key comes from the entity's item id, so the row id from an insert never becomes the
 * key.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "document_set_list": the listen-list categories (DocumentSetDbHelper keeps the category id in ITEM_ID, its update time in the createTime field and its order in the updateTime field). */
public class DocumentSetDbInfoDao extends AbstractDao<DocumentItemDbInfo, String> {
    public static final String TABLENAME = "document_set_list";

    /** Properties of entity DocumentItemDbInfo; the ordinal is the cursor index, the bind index is one higher. */
    public static class Properties {
        /**
         * Primary key column; a null item id makes hasKey false.
         */
        public final static Property documentSetId = new Property(0, String.class, "documentSetId", true, "ITEM_ID");
        public final static Property serverId = new Property(1, String.class, "serverId", false, "DOCUMENT_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property url = new Property(3, String.class, "url", false, "URL");
        public final static Property updateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property order = new Property(5, Long.class, "order", false, "ORDER");
    }

    public DocumentSetDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** IF NOT EXISTS makes this a no-op on an existing table, keeping its rows. */
    public static void createTable(Database db) {
        // Column order here must match both the Property ordinals and the bind indexes below.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"document_set_list\" (" +
                "\"ITEM_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"DOCUMENT_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"URL\" TEXT," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"ORDER\" INTEGER);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentItemDbInfo entity) {
        // Clearing first makes every column whose field is null go in as SQL NULL instead of a
        // value left over from the previous entity bound to this reused statement.
        stmt.clearBindings();
        String documentSetId = entity.getItemId();
        if (documentSetId != null) {
            // Bind indexes are one-based. A null item id leaves this parameter NULL, which the NOT
            // NULL key column rejects.
            stmt.bindString(1, documentSetId);
        }
        String serverId = entity.getDocumentId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // The entity's createTime fills UPDATE_TIME, matching readEntity, which puts that column
        // back into createTime.
        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
        // ORDER takes the entity's updateTime, so sorting by ORDER sorts by that field.
        Long order = entity.getUpdateTime();
        if (order != null) {
            stmt.bindLong(6, order);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentItemDbInfo entity) {
        // Binds the same columns as the overload above; a column that is added or moved must
        // change both.
        stmt.clearBindings();
        String documentSetId = entity.getItemId();
        if (documentSetId != null) {
            stmt.bindString(1, documentSetId);
        }
        String serverId = entity.getDocumentId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
        Long order = entity.getUpdateTime();
        if (order != null) {
            stmt.bindLong(6, order);
        }
    }

    @Override
    protected final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final DocumentItemDbInfo readEntity(Cursor cursor, int offset) {
        DocumentItemDbInfo entity = new DocumentItemDbInfo();
        // Delegates to the filling overload so both readEntity forms read the columns identically.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, DocumentItemDbInfo entity, int offset) {
        // Columns are read relative to offset, so this works when the entity's columns do not
        // start at the cursor's first column.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDocumentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The isNull checks keep null columns as null instead of getLong's 0.
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** The key is text, so the SQLite row id is ignored. */
    @Override
    protected final String updateKeyAfterInsert(DocumentItemDbInfo entity, long rowId) {
        return entity.getItemId();
    }

    @Override
    protected final String getKey(DocumentItemDbInfo entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getItemId() : null;
    }

    @Override
    protected final boolean hasKey(DocumentItemDbInfo entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
