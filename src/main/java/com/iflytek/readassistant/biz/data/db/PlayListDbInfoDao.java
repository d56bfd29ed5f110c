/*
 * Maps rows of the play_list table to PlayListDbInfo objects for greenDAO. The table has four
 * columns and is keyed by the ORIGIN_ID text column, which holds the entity's play list id.
 * bindValues writes the fields at positions 1 to 4, and the readEntity methods read them back in
 * the same column order. createTable, Properties, the bind positions and the cursor indexes
 * therefore have to agree.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "play_list". */
public class PlayListDbInfoDao extends org.greenrobot.greendao.AbstractDao<PlayListDbInfo, String> {
    /**
     * greenDAO's DaoConfig reads this by reflection, so it must match the table name used in
     * createTable.
     */
    public static final String TABLENAME = "play_list";

    public static void createTable(org.greenrobot.greendao.database.Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("IF NOT EXISTS ");
        builder.append("\"play_list\" (");
        // The key is text and NOT NULL, so a play list with no id cannot be inserted. UPDATE_TIME
        // is the only numeric column and is bound and read as a long.
        builder.append("\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"SOURCE\" TEXT,");
        builder.append("\"UPDATE_TIME\" INTEGER,");
        builder.append("\"EXTRA\" TEXT);");

        db.execSQL(builder.toString());
    }

    /** Properties of entity PlayListDbInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static org.greenrobot.greendao.Property originId = new org.greenrobot.greendao.Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static org.greenrobot.greendao.Property source = new org.greenrobot.greendao.Property(1, String.class, "source", false, "SOURCE");
        public final static org.greenrobot.greendao.Property updateTime = new org.greenrobot.greendao.Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property extra = new org.greenrobot.greendao.Property(3, String.class, "extra", false, "EXTRA");
    }


    public PlayListDbInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PlayListDbInfo entity) {
        // Compiled statements are reused, and null fields below are skipped rather than bound.
        // Clearing first turns each skipped position into NULL instead of the previous row's
        // value.
        stmt.clearBindings();

        String originId = entity.getPlayListId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }

        String source = entity.getName();
        if (source != null) {
            stmt.bindString(2, source);
        }

        // The null check comes before unboxing, so a missing create time is stored as NULL rather
        // than throwing.
        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for raw Android statements; both
     * must bind the same getters to the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListDbInfo entity) {
        stmt.clearBindings();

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
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    @Override
    public final PlayListDbInfo readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field. Column 2 is read with getLong so the time returns as a
        // Long that matches the INTEGER column.
        PlayListDbInfo entity = new PlayListDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // source
            cursor.isNull(2) ? null : cursor.getLong(2), // updateTime
            cursor.isNull(3) ? null : cursor.getString(3) // extra
        );
        return entity;
    }

    /**
     * The string key is already set before the insert, so the row id is ignored and the play list
     * id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PlayListDbInfo entity, long rowId) {
        return entity.getPlayListId();
    }


    /**
     * A null entity gives null rather than an exception, and an entity with no play list id also
     * gives null; hasKey depends on both cases.
     */
    @Override
    public final String getKey(PlayListDbInfo entity) {
        if(entity != null) {
            return entity.getPlayListId();
        } else {
            return null;
        }
    }

    /**
     * False when the play list id is null, which steers greenDAO's save to an insert.
     */
    @Override
    protected final boolean hasKey(PlayListDbInfo entity) {
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, PlayListDbInfo entity, int offset) {
        entity.setPlayListId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * True lets greenDAO refresh an existing entity in place through the second readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
