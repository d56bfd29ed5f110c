/*
 * Maps MetaArticleDbInfo objects to and from rows of the meta_article_info table through
 * greenDAO's AbstractDao. The table has 36 columns, and their order is shared by every part of the
 * class: the Properties indexes 0 to 35, the column list in createTable, the 1-based bind
 * positions in both bindValues methods, and the offset-based cursor reads in both readEntity
 * methods. The primary key is the caller-supplied String ORIGIN_ID, not a database rowid, so the
 * key methods read it from the entity and never assign it. createTable must have run on the
 * database before any insert or query through this DAO.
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
 * DAO for table "meta_article_info".
 */
public class MetaArticleDbInfoDao extends AbstractDao<MetaArticleDbInfo, String> {

    /**
     * Must match the quoted table name in the SQL built by createTable and dropTable, since those
     * strings repeat the name rather than using this constant.
     */
    public static final String TABLENAME = "meta_article_info";

    /**
     * Properties of entity MetaArticleDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index, the boolean marks the primary key and the last
         * string is the SQL column name; the index must equal the column's position in
         * createTable, its bind position minus one and its cursor offset from the row start.
         */
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property ContentOrigin = new Property(1, String.class, "contentOrigin", false, "CONTENT_ORIGIN");
        public final static Property ArticleId = new Property(2, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        public final static Property ImageList = new Property(5, String.class, "imageList", false, "IMAGE_LIST");
        /**
         * Properties with primitive types (long, int, boolean) correspond to NOT NULL INTEGER
         * columns, while String properties are nullable TEXT columns.
         */
        public final static Property PublishTime = new Property(6, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property AudioList = new Property(7, String.class, "audioList", false, "AUDIO_LIST");
        public final static Property ContentUrl = new Property(8, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property AuthorInfo = new Property(9, String.class, "authorInfo", false, "AUTHOR_INFO");
        public final static Property UpdateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property MiddleImageDataList = new Property(11, String.class, "middleImageDataList", false, "MIDDLE_IMAGE_DATA_LIST");
        public final static Property LargeImageDataList = new Property(12, String.class, "largeImageDataList", false, "LARGE_IMAGE_DATA_LIST");
        public final static Property ShareUrl = new Property(13, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property Type = new Property(14, String.class, "type", false, "TYPE");
        public final static Property Template = new Property(15, String.class, "template", false, "TEMPLATE");
        public final static Property Status = new Property(16, int.class, "status", false, "STATUS");
        public final static Property Content = new Property(17, String.class, "content", false, "CONTENT");
        public final static Property SourceUrl = new Property(18, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property SourceName = new Property(19, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SubscribeInfo = new Property(20, String.class, "subscribeInfo", false, "SUBSCRIBE_INFO");
        public final static Property MediaInfo = new Property(21, String.class, "mediaInfo", false, "MEDIA_INFO");
        public final static Property Author = new Property(22, String.class, "author", false, "AUTHOR");
        public final static Property WordCount = new Property(23, int.class, "wordCount", false, "WORD_COUNT");
        public final static Property Category = new Property(24, String.class, "category", false, "CATEGORY");
        public final static Property LabelList = new Property(25, String.class, "labelList", false, "LABEL_LIST");
        public final static Property ExtraList = new Property(26, String.class, "extraList", false, "EXTRA_LIST");
        public final static Property Description = new Property(27, String.class, "description", false, "DESCRIPTION");
        public final static Property RelatedList = new Property(28, String.class, "relatedList", false, "RELATED_LIST");
        /**
         * Booleans have no SQL type here; they are stored as INTEGER 0 or 1 by bindValues and read
         * back by readEntity as nonzero-means-true.
         */
        public final static Property Original = new Property(29, boolean.class, "original", false, "ORIGINAL");
        public final static Property Synthetic = new Property(30, boolean.class, "synthetic", false, "SYNTHETIC");
        public final static Property Duration = new Property(31, long.class, "duration", false, "DURATION");
        public final static Property BroadcastCount = new Property(32, int.class, "broadcastCount", false, "BROADCAST_COUNT");
        public final static Property ReadCount = new Property(33, int.class, "readCount", false, "READ_COUNT");
        public final static Property Sort = new Property(34, long.class, "sort", false, "SORT");
        public final static Property Extra = new Property(35, String.class, "extra", false, "EXTRA");
    }

    public MetaArticleDbInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands both the table configuration and the DaoSession to the base class; the one-argument
     * form above passes only the configuration.
     */
    public MetaArticleDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is a no-op on
        // an existing table; with false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORIGIN_ID is TEXT PRIMARY KEY NOT NULL, so an entity whose originId is null is left
        // unbound at position 1 and the insert is rejected by the constraint; the INTEGER NOT NULL
        // columns are always bound from primitives and so never trip their constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"meta_article_info\" (" + //
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: originId
                "\"CONTENT_ORIGIN\" TEXT," + // 1: contentOrigin
                "\"ARTICLE_ID\" TEXT," + // 2: articleId
                "\"TITLE\" TEXT," + // 3: title
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"IMAGE_LIST\" TEXT," + // 5: imageList
                "\"PUBLISH_TIME\" INTEGER NOT NULL," + // 6: publishTime
                "\"AUDIO_LIST\" TEXT," + // 7: audioList
                "\"CONTENT_URL\" TEXT," + // 8: contentUrl
                "\"AUTHOR_INFO\" TEXT," + // 9: authorInfo
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 10: updateTime
                "\"MIDDLE_IMAGE_DATA_LIST\" TEXT," + // 11: middleImageDataList
                "\"LARGE_IMAGE_DATA_LIST\" TEXT," + // 12: largeImageDataList
                "\"SHARE_URL\" TEXT," + // 13: shareUrl
                "\"TYPE\" TEXT," + // 14: type
                "\"TEMPLATE\" TEXT," + // 15: template
                "\"STATUS\" INTEGER NOT NULL," + // 16: status
                "\"CONTENT\" TEXT," + // 17: content
                "\"SOURCE_URL\" TEXT," + // 18: sourceUrl
                "\"SOURCE_NAME\" TEXT," + // 19: sourceName
                "\"SUBSCRIBE_INFO\" TEXT," + // 20: subscribeInfo
                "\"MEDIA_INFO\" TEXT," + // 21: mediaInfo
                "\"AUTHOR\" TEXT," + // 22: author
                "\"WORD_COUNT\" INTEGER NOT NULL," + // 23: wordCount
                "\"CATEGORY\" TEXT," + // 24: category
                "\"LABEL_LIST\" TEXT," + // 25: labelList
                "\"EXTRA_LIST\" TEXT," + // 26: extraList
                "\"DESCRIPTION\" TEXT," + // 27: description
                "\"RELATED_LIST\" TEXT," + // 28: relatedList
                "\"ORIGINAL\" INTEGER NOT NULL," + // 29: original
                "\"SYNTHETIC\" INTEGER NOT NULL," + // 30: synthetic
                "\"DURATION\" INTEGER NOT NULL," + // 31: duration
                "\"BROADCAST_COUNT\" INTEGER NOT NULL," + // 32: broadcastCount
                "\"READ_COUNT\" INTEGER NOT NULL," + // 33: readCount
                "\"SORT\" INTEGER NOT NULL," + // 34: sort
                "\"EXTRA\" TEXT);" + // 35: extra
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meta_article_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaArticleDbInfo entity) {
        // The same compiled statement is reused for many entities, and null String fields below
        // are skipped rather than bound, so clearing first is what makes a skipped position NULL;
        // without it a previous entity's value would stay bound at that position.
        stmt.clearBindings();

        // Bind positions are 1-based, so column index 0 (originId) goes to position 1 and every
        // later column is its Properties index plus one.
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }

        String contentOrigin = entity.getContentOrigin();
        if (contentOrigin != null) {
            stmt.bindString(2, contentOrigin);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }

        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(6, imageList);
        }
        // Primitive fields are bound unconditionally, with no null check, because their columns
        // are NOT NULL and the getters cannot return null.
        stmt.bindLong(7, entity.getPublishTime());

        String audioList = entity.getAudioList();
        if (audioList != null) {
            stmt.bindString(8, audioList);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(9, contentUrl);
        }

        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(10, authorInfo);
        }
        stmt.bindLong(11, entity.getUpdateTime());

        String middleImageDataList = entity.getMiddleImageDataList();
        if (middleImageDataList != null) {
            stmt.bindString(12, middleImageDataList);
        }

        String largeImageDataList = entity.getLargeImageDataList();
        if (largeImageDataList != null) {
            stmt.bindString(13, largeImageDataList);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(14, shareUrl);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(16, template);
        }
        stmt.bindLong(17, entity.getStatus());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(18, content);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(19, sourceUrl);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(20, sourceName);
        }

        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.bindString(21, subscribeInfo);
        }

        String mediaInfo = entity.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(22, mediaInfo);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(23, author);
        }
        stmt.bindLong(24, entity.getWordCount());

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(25, category);
        }

        String labelList = entity.getLabelList();
        if (labelList != null) {
            stmt.bindString(26, labelList);
        }

        String extraList = entity.getExtraList();
        if (extraList != null) {
            stmt.bindString(27, extraList);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(28, description);
        }

        String relatedList = entity.getRelatedList();
        if (relatedList != null) {
            stmt.bindString(29, relatedList);
        }
        // True is written as 1L and false as 0L; readEntity reverses this with getShort(...) != 0.
        stmt.bindLong(30, entity.isOriginal() ? 1L : 0L);
        stmt.bindLong(31, entity.isSynthetic() ? 1L : 0L);
        stmt.bindLong(32, entity.getDuration());
        stmt.bindLong(33, entity.getBroadcastCount());
        stmt.bindLong(34, entity.getReadCount());
        // sort is column index 34, so it lands at position 35; the last column, extra at index 35,
        // uses position 36.
        stmt.bindLong(35, entity.getSort());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(36, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaArticleDbInfo entity) {
        stmt.clearBindings();

        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }

        String contentOrigin = entity.getContentOrigin();
        if (contentOrigin != null) {
            stmt.bindString(2, contentOrigin);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }

        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(6, imageList);
        }
        stmt.bindLong(7, entity.getPublishTime());

        String audioList = entity.getAudioList();
        if (audioList != null) {
            stmt.bindString(8, audioList);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(9, contentUrl);
        }

        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(10, authorInfo);
        }
        stmt.bindLong(11, entity.getUpdateTime());

        String middleImageDataList = entity.getMiddleImageDataList();
        if (middleImageDataList != null) {
            stmt.bindString(12, middleImageDataList);
        }

        String largeImageDataList = entity.getLargeImageDataList();
        if (largeImageDataList != null) {
            stmt.bindString(13, largeImageDataList);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(14, shareUrl);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(16, template);
        }
        stmt.bindLong(17, entity.getStatus());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(18, content);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(19, sourceUrl);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(20, sourceName);
        }

        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.bindString(21, subscribeInfo);
        }

        String mediaInfo = entity.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(22, mediaInfo);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(23, author);
        }
        stmt.bindLong(24, entity.getWordCount());

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(25, category);
        }

        String labelList = entity.getLabelList();
        if (labelList != null) {
            stmt.bindString(26, labelList);
        }

        String extraList = entity.getExtraList();
        if (extraList != null) {
            stmt.bindString(27, extraList);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(28, description);
        }

        String relatedList = entity.getRelatedList();
        if (relatedList != null) {
            stmt.bindString(29, relatedList);
        }
        // The two flag columns are bound as 0 or 1 here too, matching the decoding in both
        // readEntity methods.
        stmt.bindLong(30, entity.isOriginal() ? 1L : 0L);
        stmt.bindLong(31, entity.isSynthetic() ? 1L : 0L);
        stmt.bindLong(32, entity.getDuration());
        stmt.bindLong(33, entity.getBroadcastCount());
        stmt.bindLong(34, entity.getReadCount());
        stmt.bindLong(35, entity.getSort());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(36, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public MetaArticleDbInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the table's column order; String columns go through isNull
        // so a NULL cell becomes null, while primitive columns are read directly because they are
        // NOT NULL.
        MetaArticleDbInfo entity = new MetaArticleDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // originId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentOrigin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageList
            cursor.getLong(offset + 6), // publishTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audioList
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contentUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authorInfo
            cursor.getLong(offset + 10), // updateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // middleImageDataList
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // largeImageDataList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shareUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // template
            cursor.getInt(offset + 16), // status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // content
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sourceUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sourceName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // subscribeInfo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mediaInfo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // author
            cursor.getInt(offset + 23), // wordCount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // category
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // labelList
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // extraList
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // description
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // relatedList
            cursor.getShort(offset + 29) != 0, // original
            cursor.getShort(offset + 30) != 0, // synthetic
            cursor.getLong(offset + 31), // duration
            cursor.getInt(offset + 32), // broadcastCount
            cursor.getInt(offset + 33), // readCount
            cursor.getLong(offset + 34), // sort
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // extra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MetaArticleDbInfo entity, int offset) {
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentOrigin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublishTime(cursor.getLong(offset + 6));
        entity.setAudioList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContentUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthorInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
        entity.setMiddleImageDataList(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLargeImageDataList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShareUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTemplate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        entity.setContent(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSourceUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSourceName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSubscribeInfo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMediaInfo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAuthor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWordCount(cursor.getInt(offset + 23));
        entity.setCategory(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLabelList(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExtraList(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDescription(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRelatedList(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // getShort(...) != 0 turns the stored 0 or 1 back into a boolean, mirroring the 1L/0L
        // written by bindValues.
        entity.setOriginal(cursor.getShort(offset + 29) != 0);
        entity.setSynthetic(cursor.getShort(offset + 30) != 0);
        entity.setDuration(cursor.getLong(offset + 31));
        entity.setBroadcastCount(cursor.getInt(offset + 32));
        entity.setReadCount(cursor.getInt(offset + 33));
        entity.setSort(cursor.getLong(offset + 34));
        entity.setExtra(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
    }

    @Override
    protected final String updateKeyAfterInsert(MetaArticleDbInfo entity, long rowId) {
        return entity.getOriginId();
    }

    @Override
    public String getKey(MetaArticleDbInfo entity) {
        if (entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MetaArticleDbInfo entity) {
        return entity.getOriginId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
