package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "novel_list". */
public class NovelListDbInfoDao extends org.a.a.a_2<NovelListDbInfo, String> {
    public static final String TABLENAME = "novel_list";

    /**
     * Creates the table only when it is absent, so calling this on an existing database keeps its
     * rows. The column order here fixes the cursor indexes read in b(Cursor) and the parameter
     * indexes used by the binders.
     */
    public static void createTable(org.a.a.a.a_2 db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("IF NOT EXISTS ");
        builder.append("\"novel_list\" (");
        builder.append("\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"TITLE\" TEXT,");
        builder.append("\"AUTHOR\" TEXT,");
        builder.append("\"DESC\" TEXT,");
        builder.append("\"COVER_URL\" TEXT,");
        builder.append("\"SOURCE\" TEXT,");
        builder.append("\"FILE_PATH\" TEXT,");
        builder.append("\"CHAPTER_LIST\" TEXT,");
        builder.append("\"UPDATE_TIME\" INTEGER,");
        builder.append("\"SPEAKER\" TEXT,");
        builder.append("\"BROADCAST_PROGRESS_INFO\" TEXT,");
        builder.append("\"ORIGIN_DATA\" TEXT,");
        builder.append("\"SITE\" TEXT,");
        // ORDER and DESC are SQL keywords. Every name is double-quoted, so these two parse as
        // column names.
        builder.append("\"ORDER\" INTEGER,");
        builder.append("\"EXTRA\" TEXT);");

        db.a(builder.toString());
    }

    /** Properties of entity NovelListDbInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position. It equals the cursor index and is one less
         * than the bind index, since SQL parameters start at 1. For example, order is 13 here,
         * read at cursor index 13 and bound at 14.
         */
        public final static org.a.a.f novelId = new org.a.a.f(0, String.class, "novelId", true, "NOVEL_ID");
        public final static org.a.a.f title = new org.a.a.f(1, String.class, "title", false, "TITLE");
        public final static org.a.a.f author = new org.a.a.f(2, String.class, "author", false, "AUTHOR");
        public final static org.a.a.f desc = new org.a.a.f(3, String.class, "desc", false, "DESC");
        public final static org.a.a.f coverUrl = new org.a.a.f(4, String.class, "coverUrl", false, "COVER_URL");
        public final static org.a.a.f source = new org.a.a.f(5, String.class, "source", false, "SOURCE");
        public final static org.a.a.f filePath = new org.a.a.f(6, String.class, "filePath", false, "FILE_PATH");
        public final static org.a.a.f chapterList = new org.a.a.f(7, String.class, "chapterList", false, "CHAPTER_LIST");
        public final static org.a.a.f updateTime = new org.a.a.f(8, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.a.a.f speaker = new org.a.a.f(9, String.class, "speaker", false, "SPEAKER");
        public final static org.a.a.f broadcastProgressInfo = new org.a.a.f(10, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
        public final static org.a.a.f originData = new org.a.a.f(11, String.class, "originData", false, "ORIGIN_DATA");
        public final static org.a.a.f site = new org.a.a.f(12, String.class, "site", false, "SITE");
        public final static org.a.a.f order = new org.a.a.f(13, Long.class, "order", false, "ORDER");
        public final static org.a.a.f extra = new org.a.a.f(14, String.class, "extra", false, "EXTRA");
    }


    public NovelListDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds the entity's fields to parameters 1 to 15 in column order. A null field is left
     * unbound.
     */
    @Override
    protected final void a(org.a.a.a.c stmt, NovelListDbInfo entity) {
        stmt.c();

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.a(1, novelId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.a(3, author);
        }

        String desc = entity.getCover();
        if (desc != null) {
            stmt.a(4, desc);
        }

        String coverUrl = entity.getSummary();
        if (coverUrl != null) {
            stmt.a(5, coverUrl);
        }

        String source = entity.getProgress();
        if (source != null) {
            stmt.a(6, source);
        }

        String filePath = entity.getUpdateTime();
        if (filePath != null) {
            stmt.a(7, filePath);
        }

        String chapterList = entity.getLastChapter();
        if (chapterList != null) {
            stmt.a(8, chapterList);
        }

        Long updateTime = entity.isFavorite();
        if (updateTime != null) {
            stmt.a(9, updateTime);
        }

        String speaker = entity.getCategory();
        if (speaker != null) {
            stmt.a(10, speaker);
        }

        String broadcastProgressInfo = entity.getSource();
        if (broadcastProgressInfo != null) {
            stmt.a(11, broadcastProgressInfo);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.a(12, originData);
        }

        String site = entity.getSite();
        if (site != null) {
            stmt.a(13, site);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.a(14, order);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(15, extra);
        }
    }

    /**
     * Same binding as above, for the platform statement. Clearing first matters because null
     * fields are skipped: without it, a skipped parameter would keep the previous entity's value
     * instead of becoming NULL.
     */
    @Override
    protected final void a(SQLiteStatement stmt, NovelListDbInfo entity) {
        stmt.clearBindings();

        // NOVEL_ID is NOT NULL, so an entity with a null novelId leaves parameter 1 unbound and
        // the write fails the constraint.
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String desc = entity.getCover();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String coverUrl = entity.getSummary();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }

        String source = entity.getProgress();
        if (source != null) {
            stmt.bindString(6, source);
        }

        String filePath = entity.getUpdateTime();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }

        String chapterList = entity.getLastChapter();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }

        Long updateTime = entity.isFavorite();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }

        String speaker = entity.getCategory();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }

        String broadcastProgressInfo = entity.getSource();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(12, originData);
        }

        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(13, site);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(14, order);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    /**
     * Reads the key from column 0. A NULL there gives null rather than an empty string.
     */
    @Override
    public final String a(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /**
     * Every column is checked with isNull first, because getLong returns 0 and would turn a
     * missing updateTime or order into 0.
     */
    @Override
    public final NovelListDbInfo b(Cursor cursor) {
        NovelListDbInfo entity = new NovelListDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // novelId
            cursor.isNull(1) ? null : cursor.getString(1), // title
            cursor.isNull(2) ? null : cursor.getString(2), // author
            cursor.isNull(3) ? null : cursor.getString(3), // desc
            cursor.isNull(4) ? null : cursor.getString(4), // coverUrl
            cursor.isNull(5) ? null : cursor.getString(5), // source
            cursor.isNull(6) ? null : cursor.getString(6), // filePath
            cursor.isNull(7) ? null : cursor.getString(7), // chapterList
            cursor.isNull(8) ? null : cursor.getLong(8), // updateTime
            cursor.isNull(9) ? null : cursor.getString(9), // speaker
            cursor.isNull(10) ? null : cursor.getString(10), // broadcastProgressInfo
            cursor.isNull(11) ? null : cursor.getString(11), // originData
            cursor.isNull(12) ? null : cursor.getString(12), // site
            cursor.isNull(13) ? null : cursor.getLong(13), // order
            cursor.isNull(14) ? null : cursor.getString(14) // extra
        );
        return entity;
    }

    /**
     * The key is the text novelId, so the SQLite row id is ignored and not copied into the entity.
     */
    @Override
    protected final String a(NovelListDbInfo entity, long rowId) {
        return entity.getNovelId();
    }


    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public final String a(NovelListDbInfo entity) {
        if(entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

}
