/*
 * Maps rows of the hist_list table to HistoryListDbInfo objects for greenDAO, keyed by the text
 * HISTORY_ID. The binders write history id, title, last-read time and extra to bind indexes 1 to
 * 4. readEntity reads them back from columns offset to offset+3, in the same order as Properties
 * and the CREATE statement. The UPDATE_TIME column is written from the entity's last-read time and
 * read back into it, so that time is what this table stores for each row. Null fields are left
 * unbound and come back as null.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "hist_list": the reading history, newest first by UPDATE_TIME. */
public class HistoryListDbInfoDao extends AbstractDao<HistoryListDbInfo, String> {
    public static final String TABLENAME = "hist_list";

    /** Properties of entity HistoryListDbInfo; the ordinal is the cursor index, the bind index is one higher. */
    public static class Properties {
        public final static Property HistoryId = new Property(0, String.class, "historyId", true, "HISTORY_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Column and property names differ from the entity accessors: this value comes from
         * getLastReadTime and goes back through setLastReadTime.
         */
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
    }

    public HistoryListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** IF NOT EXISTS makes this a no-op on an existing table, keeping its rows. */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"hist_list\" (" +
                "\"HISTORY_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"EXTRA\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryListDbInfo entity) {
        // Cleared first because the statement is reused; otherwise a null field would keep the
        // previous row's value.
        stmt.clearBindings();
        String historyId = entity.getHistoryId();
        if (historyId != null) {
            stmt.bindString(1, historyId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // A null last-read time leaves UPDATE_TIME NULL, and readEntity returns that as null, not
        // 0.
        Long updateTime = entity.getLastReadTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryListDbInfo entity) {
        stmt.clearBindings();
        String historyId = entity.getHistoryId();
        if (historyId != null) {
            stmt.bindString(1, historyId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        Long updateTime = entity.getLastReadTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    protected final String readKey(Cursor cursor, int offset) {
        // The key sits at column 0 of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final HistoryListDbInfo readEntity(Cursor cursor, int offset) {
        HistoryListDbInfo entity = new HistoryListDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, HistoryListDbInfo entity, int offset) {
        entity.setHistoryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastReadTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** The key is text, so the SQLite row id is ignored. */
    @Override
    protected final String updateKeyAfterInsert(HistoryListDbInfo entity, long rowId) {
        return entity.getHistoryId();
    }

    @Override
    protected final String getKey(HistoryListDbInfo entity) {
        // A null entity and an unset history id both yield null, which makes hasKey false.
        return entity != null ? entity.getHistoryId() : null;
    }

    @Override
    protected final boolean hasKey(HistoryListDbInfo entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
