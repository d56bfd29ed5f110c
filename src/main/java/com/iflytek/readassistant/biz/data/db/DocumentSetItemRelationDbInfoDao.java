/*
 * Maps rows of the document_set_item_relation table to DocumentSetItemRelationDbInfo objects and
 * back for greenDAO's AbstractDao, keyed by the text RELATION_ID. createTable builds the table.
 * The two bindValues overloads write an entity's six fields into insert or update statements at
 * bind indexes 1 to 6. The readEntity pair reads those fields back from cursor columns offset to
 * offset+5. Properties, the CREATE statement, the binders and the readers all share one column
 * order, so a new column must go in the same place in all four. A null field is never bound, so it
 * is stored as SQL NULL and reads back as null.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "document_set_item_relation": which list item belongs to which category, in order. */
public class DocumentSetItemRelationDbInfoDao extends AbstractDao<DocumentSetItemRelationDbInfo, String> {
    public static final String TABLENAME = "document_set_item_relation";

    /** Properties of entity DocumentSetItemRelationDbInfo; the ordinal is the cursor index, the bind index is one higher. */
    public static class Properties {
        /**
         * Primary key (fourth argument true), stored as text, so rows are found by the caller's
         * relation id rather than by SQLite's row id.
         */
        public final static Property relationId = new Property(0, String.class, "relationId", true, "RELATION_ID");
        public final static Property documentSetId = new Property(1, String.class, "documentSetId", false, "DOCUMENT_SET_ID");
        public final static Property itemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public final static Property type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Boxed Long so that an unset order stays NULL in the column instead of becoming 0.
         */
        public final static Property sortOrder = new Property(4, Long.class, "sortOrder", false, "SORT_ORDER");
        public final static Property extra = new Property(5, String.class, "extra", false, "EXTRA");
    }

    public DocumentSetItemRelationDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** IF NOT EXISTS makes this a no-op on an existing table, keeping its rows. */
    public static void createTable(Database db) {
        // Only RELATION_ID is NOT NULL; every other column may hold NULL, which is what the
        // binders leave behind when a field is null.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"document_set_item_relation\" (" +
                "\"RELATION_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"DOCUMENT_SET_ID\" TEXT," +
                "\"ITEM_ID\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"SORT_ORDER\" INTEGER," +
                "\"EXTRA\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetItemRelationDbInfo entity) {
        // The statement is reused between entities, so it is cleared first; otherwise a null field
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        String relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindString(1, relationId);
        }
        String documentSetId = entity.getDocumentSetId();
        if (documentSetId != null) {
            stmt.bindString(2, documentSetId);
        }
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(5, sortOrder);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentSetItemRelationDbInfo entity) {
        stmt.clearBindings();
        String relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindString(1, relationId);
        }
        String documentSetId = entity.getDocumentSetId();
        if (documentSetId != null) {
            stmt.bindString(2, documentSetId);
        }
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(5, sortOrder);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block of columns, which starts at offset when the
        // cursor also holds other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final DocumentSetItemRelationDbInfo readEntity(Cursor cursor, int offset) {
        DocumentSetItemRelationDbInfo entity = new DocumentSetItemRelationDbInfo();
        // Delegates so that building a new entity and refilling an existing one share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, DocumentSetItemRelationDbInfo entity, int offset) {
        // Setters run in Properties order; each isNull check keeps a stored NULL as null, and for
        // SORT_ORDER this stops getLong from turning it into a number.
        entity.setRelationId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDocumentSetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortOrder(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** The key is text, so the SQLite row id is ignored. */
    @Override
    protected final String updateKeyAfterInsert(DocumentSetItemRelationDbInfo entity, long rowId) {
        return entity.getRelationId();
    }

    @Override
    protected final String getKey(DocumentSetItemRelationDbInfo entity) {
        // A null entity gives a null key, so hasKey below is false both for a null entity and for
        // one whose relation id is unset.
        return entity != null ? entity.getRelationId() : null;
    }

    @Override
    protected final boolean hasKey(DocumentSetItemRelationDbInfo entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
