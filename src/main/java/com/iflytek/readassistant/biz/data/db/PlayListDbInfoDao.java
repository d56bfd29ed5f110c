package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "play_list". */
public class PlayListDbInfoDao extends org.a.a.a_2<PlayListDbInfo, String> {
    public static final String TABLENAME = "play_list";

    /**
     * IF NOT EXISTS makes this a no-op on an existing play_list table, keeping its rows.
     */
    public static void createTable(org.a.a.a.a_2 db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("IF NOT EXISTS ");
        builder.append("\"play_list\" (");
        builder.append("\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"SOURCE\" TEXT,");
        builder.append("\"UPDATE_TIME\" INTEGER,");
        builder.append("\"EXTRA\" TEXT);");

        db.a(builder.toString());
    }

    /** Properties of entity PlayListDbInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor indexes in
         * b(Cursor). Bind indexes are one higher.
         */
        public final static org.a.a.f originId = new org.a.a.f(0, String.class, "originId", true, "ORIGIN_ID");
        public final static org.a.a.f source = new org.a.a.f(1, String.class, "source", false, "SOURCE");
        public final static org.a.a.f updateTime = new org.a.a.f(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.a.a.f extra = new org.a.a.f(3, String.class, "extra", false, "EXTRA");
    }


    public PlayListDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void a(org.a.a.a.c stmt, PlayListDbInfo entity) {
        stmt.c();

        String originId = entity.getPlayListId();
        if (originId != null) {
            stmt.a(1, originId);
        }

        String source = entity.getName();
        if (source != null) {
            stmt.a(2, source);
        }

        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.a(3, updateTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(4, extra);
        }
    }

    /**
     * Clearing matters because null fields are skipped; a skipped index would otherwise keep the
     * previous entity's value instead of NULL.
     */
    @Override
    protected final void a(SQLiteStatement stmt, PlayListDbInfo entity) {
        stmt.clearBindings();

        // ORIGIN_ID is the NOT NULL primary key, so a null play list id makes the write fail.
        String originId = entity.getPlayListId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }

        String source = entity.getName();
        if (source != null) {
            stmt.bindString(2, source);
        }

        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    public final String a(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /**
     * The nullable update time is checked with isNull first, since getLong would turn NULL into 0.
     */
    @Override
    public final PlayListDbInfo b(Cursor cursor) {
        PlayListDbInfo entity = new PlayListDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // source
            cursor.isNull(2) ? null : cursor.getLong(2), // updateTime
            cursor.isNull(3) ? null : cursor.getString(3) // extra
        );
        return entity;
    }

    /**
     * This table has a text key, so the SQLite row id is ignored and the entity is left unchanged.
     */
    @Override
    protected final String a(PlayListDbInfo entity, long rowId) {
        return entity.getPlayListId();
    }


    @Override
    public final String a(PlayListDbInfo entity) {
        if(entity != null) {
            return entity.getPlayListId();
        } else {
            return null;
        }
    }

}
