/*
 * Maps SubArticleDbInfo objects to and from rows of the news_cards_info table through greenDAO's
 * AbstractDao. The ten columns keep one order shared by the Properties indexes, createTable, the
 * 1-based bind positions and the offset-based cursor reads. The key is a Long ID declared INTEGER
 * PRIMARY KEY AUTOINCREMENT: an entity inserted with a null id is left unbound at position 1,
 * SQLite assigns a new row id, and updateKeyAfterInsert stores that id back on the entity. The
 * table must be created with createTable before any insert or query through this DAO.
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
 * DAO for table "news_cards_info".
 */
public class NewsCardsDbInfoDao extends AbstractDao<SubArticleDbInfo, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "news_cards_info";

    /**
     * Properties of entity SubArticleDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key uses boxed Long rather than long so that null can mean the row has not been
         * inserted yet, which hasKey and the insert path rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property ChannelId = new Property(2, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property CardsType = new Property(4, String.class, "cardsType", false, "CARDS_TYPE");
        public final static Property CardsTemplate = new Property(5, String.class, "cardsTemplate", false, "CARDS_TEMPLATE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property MetaArticleIds = new Property(7, String.class, "metaArticleIds", false, "META_ARTICLE_IDS");
        /**
         * updateTime is the only primitive property here, so it maps to the only INTEGER NOT NULL
         * column besides the key.
         */
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
    }

    public NewsCardsDbInfoDao(DaoConfig config) {
        super(config);
    }

    public NewsCardsDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // if the table exists; with false an existing table makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID as INTEGER PRIMARY KEY AUTOINCREMENT aliases the SQLite rowid, so inserting NULL
        // there makes SQLite choose a value larger than any id the table has used.
        db.execSQL("CREATE TABLE " + constraint + "\"news_cards_info\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"CHANNEL_ID\" TEXT," + // 2: channelId
                "\"CATEGORY\" TEXT," + // 3: category
                "\"CARDS_TYPE\" TEXT," + // 4: cardsType
                "\"CARDS_TEMPLATE\" TEXT," + // 5: cardsTemplate
                "\"TITLE\" TEXT," + // 6: title
                "\"META_ARTICLE_IDS\" TEXT," + // 7: metaArticleIds
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 8: updateTime
                "\"EXTRA\" TEXT);" + // 9: extra
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of being a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news_cards_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubArticleDbInfo entity) {
        // The statement is reused across entities and null fields below are skipped rather than
        // bound, so clearing first leaves those positions NULL instead of holding the previous
        // entity's values.
        stmt.clearBindings();

        // A null id is left unbound, so position 1 stays NULL and SQLite generates the key; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(3, channelId);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        String cardsType = entity.getCardsType();
        if (cardsType != null) {
            stmt.bindString(5, cardsType);
        }

        String cardsTemplate = entity.getCardsTemplate();
        if (cardsTemplate != null) {
            stmt.bindString(6, cardsTemplate);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String metaArticleIds = entity.getMetaArticleIds();
        if (metaArticleIds != null) {
            stmt.bindString(8, metaArticleIds);
        }
        // updateTime is a primitive long, so it is always bound, matching its NOT NULL column.
        stmt.bindLong(9, entity.getUpdateTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubArticleDbInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(3, channelId);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        String cardsType = entity.getCardsType();
        if (cardsType != null) {
            stmt.bindString(5, cardsType);
        }

        String cardsTemplate = entity.getCardsTemplate();
        if (cardsTemplate != null) {
            stmt.bindString(6, cardsTemplate);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String metaArticleIds = entity.getMetaArticleIds();
        if (metaArticleIds != null) {
            stmt.bindString(8, metaArticleIds);
        }
        stmt.bindLong(9, entity.getUpdateTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubArticleDbInfo readEntity(Cursor cursor, int offset) {
        SubArticleDbInfo entity = new SubArticleDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardsType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardsTemplate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // metaArticleIds
            cursor.getLong(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubArticleDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardsType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardsTemplate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMetaArticleIds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubArticleDbInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubArticleDbInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubArticleDbInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
