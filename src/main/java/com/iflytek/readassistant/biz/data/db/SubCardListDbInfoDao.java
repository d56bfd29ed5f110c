/*
 * Maps rows of the sub_article_list table to SubCardListDbInfo objects for greenDAO. Unlike the
 * text-keyed tables, the key here is an auto-incremented integer ID. An entity inserted with a
 * null id gets its id from SQLite, and updateKeyAfterInsert copies that row id back into the
 * entity. Eight columns are bound at positions 1 to 8 and read back in the same order, so
 * createTable, Properties, the bind code and the cursor reads must keep one column order.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "sub_article_list". */
public class SubCardListDbInfoDao extends org.greenrobot.greendao.AbstractDao<SubCardListDbInfo, Long> {
    /**
     * greenDAO's DaoConfig reads this by reflection; it must match the name in createTable.
     */
    public static final String TABLENAME = "sub_article_list";

    public static void createTable(org.greenrobot.greendao.database.Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("IF NOT EXISTS ");
        builder.append("\"sub_article_list\" (");
        // INTEGER PRIMARY KEY makes ID the SQLite row id, and AUTOINCREMENT keeps a new id above
        // any id the table has used, so ids of deleted rows are not reused. Example: if ids up to
        // 41 were ever assigned, the next insert without an id gets 42, even after row 41 is
        // deleted.
        builder.append("\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        builder.append("\"CARD_ID\" TEXT,");
        builder.append("\"TYPE\" TEXT,");
        builder.append("\"TEMPLATE\" TEXT,");
        builder.append("\"TITLE\" TEXT,");
        builder.append("\"ORIGIN_IDS\" TEXT,");
        builder.append("\"UPDATE_TIME\" INTEGER,");
        builder.append("\"EXTRA\" TEXT);");

        db.execSQL(builder.toString());
    }

    /** Properties of entity SubCardListDbInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Long so that an unsaved entity can have a null id, which leaves the choice of key to
         * SQLite on insert.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property cardId = new org.greenrobot.greendao.Property(1, String.class, "cardId", false, "CARD_ID");
        public final static org.greenrobot.greendao.Property type = new org.greenrobot.greendao.Property(2, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property template = new org.greenrobot.greendao.Property(3, String.class, "template", false, "TEMPLATE");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(4, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property originIds = new org.greenrobot.greendao.Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static org.greenrobot.greendao.Property updateTime = new org.greenrobot.greendao.Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property extra = new org.greenrobot.greendao.Property(7, String.class, "extra", false, "EXTRA");
    }


    public SubCardListDbInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SubCardListDbInfo entity) {
        // Statements are reused and null fields are skipped below, so clearing first is what
        // stores NULL in those positions instead of the previous row's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound. NULL in an INTEGER PRIMARY KEY column makes SQLite assign the
        // next id, which updateKeyAfterInsert then stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }

        String type = entity.getTitle();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String template = entity.getSubtitle();
        if (template != null) {
            stmt.bindString(4, template);
        }

        String title = entity.getImageUrl();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String originIds = entity.getLinkUrl();
        if (originIds != null) {
            stmt.bindString(6, originIds);
        }

        // The null check comes before unboxing, so a missing time is stored as NULL rather than
        // throwing.
        Long updateTime = entity.getTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for raw Android statements; change
     * both together so the two write paths store identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubCardListDbInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }

        String type = entity.getTitle();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String template = entity.getSubtitle();
        if (template != null) {
            stmt.bindString(4, template);
        }

        String title = entity.getImageUrl();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String originIds = entity.getLinkUrl();
        if (originIds != null) {
            stmt.bindString(6, originIds);
        }

        Long updateTime = entity.getTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final SubCardListDbInfo readEntity(Cursor cursor, int offset) {
        // NULL columns give null fields. Columns 0 and 6 are read with getLong to match the
        // INTEGER columns ID and UPDATE_TIME.
        SubCardListDbInfo entity = new SubCardListDbInfo(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // cardId
            cursor.isNull(2) ? null : cursor.getString(2), // type
            cursor.isNull(3) ? null : cursor.getString(3), // template
            cursor.isNull(4) ? null : cursor.getString(4), // title
            cursor.isNull(5) ? null : cursor.getString(5), // originIds
            cursor.isNull(6) ? null : cursor.getLong(6), // updateTime
            cursor.isNull(7) ? null : cursor.getString(7) // extra
        );
        return entity;
    }

    /**
     * Called after an insert with the new SQLite row id, which for this table is the ID column
     * itself. Example: inserting an entity with a null id when 41 is the highest id used passes
     * rowId 42; the entity's id becomes 42, and 42 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubCardListDbInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }


    /**
     * A null entity gives null. An entity whose id is still null, such as one never inserted, also
     * gives null.
     */
    @Override
    public final Long getKey(SubCardListDbInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False while the id is null, which greenDAO's save uses to choose an insert over an update.
     */
    @Override
    protected final boolean hasKey(SubCardListDbInfo entity) {
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, SubCardListDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * True lets greenDAO refresh an existing entity in place through the second readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
