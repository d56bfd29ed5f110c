/*
 * Maps rows of the sync_event table to SyncEventDbInfo objects for greenDAO. Like the sub-card
 * table, it is keyed by an auto-incremented integer ID that is copied into the entity after
 * insert. Five columns are bound at positions 1 to 5 and read back at offset plus their ordinal,
 * so createTable, Properties, the bind code and the cursor reads must stay in one column order.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "sync_event". */
public class SyncEventDbInfoDao extends org.greenrobot.greendao.AbstractDao<SyncEventDbInfo, Long> {
    /**
     * Read by greenDAO's DaoConfig through reflection; must match the name in createTable.
     */
    public static final String TABLENAME = "sync_event";

    public static void createTable(org.greenrobot.greendao.database.Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("IF NOT EXISTS ");
        builder.append("\"sync_event\" (");
        // ID is the SQLite row id, and AUTOINCREMENT keeps new ids above any used before, so ids
        // of deleted events are not handed out again.
        builder.append("\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        builder.append("\"SYNC_TYPE\" TEXT,");
        builder.append("\"SYNC_DATA\" TEXT,");
        // INVALID_COUNT is an INTEGER column, but the Java side holds it as Integer, so it is
        // widened to long when bound and read back with getInt.
        builder.append("\"INVALID_COUNT\" INTEGER,");
        builder.append("\"TIME\" INTEGER);");

        db.execSQL(builder.toString());
    }

    /** Properties of entity SyncEventDbInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set to true marks ID as the primary key; the other ordinals
         * give the bind position minus one and the cursor column minus offset.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property syncType = new org.greenrobot.greendao.Property(1, String.class, "sync_type", false, "SYNC_TYPE");
        public final static org.greenrobot.greendao.Property syncData = new org.greenrobot.greendao.Property(2, String.class, "sync_data", false, "SYNC_DATA");
        public final static org.greenrobot.greendao.Property invalidCount = new org.greenrobot.greendao.Property(3, Integer.class, "invalid_count", false, "INVALID_COUNT");
        public final static org.greenrobot.greendao.Property time = new org.greenrobot.greendao.Property(4, Long.class, "time", false, "TIME");
    }


    public SyncEventDbInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SyncEventDbInfo entity) {
        // Statements are reused and null fields are skipped below, so clearing first stores NULL
        // in those positions instead of the previous event's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite assigns the next id, and updateKeyAfterInsert
            // writes it back.
            stmt.bindLong(1, id);
        }

        String syncType = entity.getEventType();
        if (syncType != null) {
            stmt.bindString(2, syncType);
        }

        String syncData = entity.getPayload();
        if (syncData != null) {
            stmt.bindString(3, syncData);
        }

        // Example: a value of 3 is unboxed and widened to 3L for bindLong. A null value is skipped
        // and, because of clearBindings, stored as NULL.
        Integer invalidCount = entity.getStatus();
        if (invalidCount != null) {
            stmt.bindLong(4, invalidCount);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for raw Android statements; both
     * must bind the same getters to the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncEventDbInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String syncType = entity.getEventType();
        if (syncType != null) {
            stmt.bindString(2, syncType);
        }

        String syncData = entity.getPayload();
        if (syncData != null) {
            stmt.bindString(3, syncData);
        }

        Integer invalidCount = entity.getStatus();
        if (invalidCount != null) {
            stmt.bindLong(4, invalidCount);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the ID column at offset as a Long; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final SyncEventDbInfo readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, and a NULL gives a null field.
        SyncEventDbInfo entity = new SyncEventDbInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syncType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // syncData
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // invalidCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    /**
     * The row id is the ID column, so it is written into the entity and returned as the key; for
     * example, rowId 7 sets the id to 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(SyncEventDbInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }


    @Override
    public final Long getKey(SyncEventDbInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False while the id is null, so greenDAO's save inserts such an event rather than updating
     * it.
     */
    @Override
    protected final boolean hasKey(SyncEventDbInfo entity) {
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, SyncEventDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPayload(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * True lets greenDAO refresh an existing entity in place through the second readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
