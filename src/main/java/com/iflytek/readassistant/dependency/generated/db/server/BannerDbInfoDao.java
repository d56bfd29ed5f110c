/*
 * Maps BannerDbInfo objects to the banner_info table for greenDAO: it creates and drops the table,
 * binds an entity's fields into statements and builds entities back from cursor rows. Column order
 * is the contract tying these together: the Properties ordinals, the CREATE TABLE list, the
 * 1-based bind indexes and the offset-based cursor reads all follow the same sequence, uniqueId
 * first. The key is the text uniqueId, not the SQLite row id.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "banner_info".
 */
public class BannerDbInfoDao extends AbstractDao<BannerDbInfo, String> {

    /**
     * createTable and dropTable spell the table name out literally rather than using this
     * constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "banner_info";

    /**
     * Properties of entity BannerDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark uniqueId as the primary key; each ordinal equals the
         * column's position in createTable and in the cursor reads.
         */
        public final static Property UniqueId = new Property(0, String.class, "uniqueId", true, "UNIQUE_ID");
        public final static Property BannerId = new Property(1, String.class, "bannerId", false, "BANNER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property ChannelId = new Property(4, String.class, "channelId", false, "CHANNEL_ID");
        /**
         * Primitive long, matching the NOT NULL INTEGER column.
         */
        public final static Property Order = new Property(5, long.class, "order", false, "ORDER");
        public final static Property ActionInfo = new Property(6, String.class, "actionInfo", false, "ACTION_INFO");
        public final static Property ImageDataList = new Property(7, String.class, "imageDataList", false, "IMAGE_DATA_LIST");
    }

    public BannerDbInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession builds its DAO with this session-aware constructor.
     */
    public BannerDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists; DaoMaster's
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted so that SQL keywords such as ORDER and DESC can serve as
        // column names; only UNIQUE_ID and ORDER are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"banner_info\" (" + //
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: uniqueId
                "\"BANNER_ID\" TEXT," + // 1: bannerId
                "\"NAME\" TEXT," + // 2: name
                "\"DESC\" TEXT," + // 3: desc
                "\"CHANNEL_ID\" TEXT," + // 4: channelId
                "\"ORDER\" INTEGER NOT NULL," + // 5: order
                "\"ACTION_INFO\" TEXT," + // 6: actionInfo
                "\"IMAGE_DATA_LIST\" TEXT);" + // 7: imageDataList
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"banner_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerDbInfo entity) {
        // The statement is reused and a null field is simply not bound, so without clearing first
        // it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            // Bind indexes are 1-based, so Properties ordinal 0 binds at index 1; if uniqueId is
            // null it stays unbound, and the NOT NULL primary key makes SQLite reject the row.
            stmt.bindString(1, uniqueId);
        }

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(5, channelId);
        }
        // order is bound without a null check because a primitive cannot be null; a default 0 is
        // stored as 0.
        stmt.bindLong(6, entity.getOrder());

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.bindString(7, actionInfo);
        }

        String imageDataList = entity.getImageDataList();
        if (imageDataList != null) {
            stmt.bindString(8, imageDataList);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the raw Android statement type; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerDbInfo entity) {
        stmt.clearBindings();

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(1, uniqueId);
        }

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(5, channelId);
        }
        stmt.bindLong(6, entity.getOrder());

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.bindString(7, actionInfo);
        }

        String imageDataList = entity.getImageDataList();
        if (imageDataList != null) {
            stmt.bindString(8, imageDataList);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is the first of them.
        return cursor.getString(offset + 0);
    }

    @Override
    public BannerDbInfo readEntity(Cursor cursor, int offset) {
        // Each nullable text column is checked with isNull so that SQL NULL comes back as Java
        // null; order is read directly because its column is NOT NULL.
        BannerDbInfo entity = new BannerDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bannerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelId
            cursor.getLong(offset + 5), // order
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // actionInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // imageDataList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BannerDbInfo entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBannerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrder(cursor.getLong(offset + 5));
        entity.setActionInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageDataList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(BannerDbInfo entity, long rowId) {
        // rowId is ignored because the key is the text uniqueId the entity already carries, not
        // SQLite's row id.
        return entity.getUniqueId();
    }

    @Override
    public String getKey(BannerDbInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerDbInfo entity) {
        // An entity without a uniqueId counts as having no key.
        return entity.getUniqueId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
