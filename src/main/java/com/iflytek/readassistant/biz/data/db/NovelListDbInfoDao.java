/*
 * Maps rows of the novel_list table to MetaDataDbInfo objects for greenDAO. createTable defines
 * fifteen columns, and Properties gives each one an ordinal from 0 to 14 in the same order. The
 * two bindValues overloads write an entity's fields into statement positions ordinal + 1, and the
 * two readEntity methods read them back from cursor columns offset + ordinal. The key is the
 * NOVEL_ID text column, taken from getMetaId, so entities are identified by that string rather
 * than by a SQLite row id. createTable, Properties, the bind positions and the cursor reads must
 * all keep one column order.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "novel_list". */
public class NovelListDbInfoDao extends org.greenrobot.greendao.AbstractDao<MetaDataDbInfo, String> {
    /**
     * greenDAO's DaoConfig reads this constant by reflection to name the table in the SQL it
     * generates, so it must equal the name written in createTable.
     */
    public static final String TABLENAME = "novel_list";

    /**
     * Builds one CREATE TABLE statement and runs it on db. The columns must stay in the same order
     * as the Properties ordinals, because bind positions and cursor offsets come from that order
     * and not from column names.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        // IF NOT EXISTS makes a repeated call harmless: if novel_list already exists, the table
        // and its rows are left as they are. The upgrade helper relies on this when it calls
        // onCreate again.
        builder.append("IF NOT EXISTS ");
        builder.append("\"novel_list\" (");
        // A text primary key means each row is keyed by a caller-supplied string. A plain insert
        // of a second row with the same NOVEL_ID fails on the key constraint.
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
        // ORDER is an SQL keyword; the double quotes around every column name are what let it be
        // used as a column here.
        builder.append("\"ORDER\" INTEGER,");
        builder.append("\"EXTRA\" TEXT);");

        db.execSQL(builder.toString());
    }

    /** Properties of entity MetaDataDbInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 0 with the flag set to true marks NOVEL_ID as the key, and DaoConfig collects
         * these fields by reflection and orders its column list by ordinal.
         */
        public final static org.greenrobot.greendao.Property novelId = new org.greenrobot.greendao.Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(1, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property author = new org.greenrobot.greendao.Property(2, String.class, "author", false, "AUTHOR");
        public final static org.greenrobot.greendao.Property desc = new org.greenrobot.greendao.Property(3, String.class, "desc", false, "DESC");
        public final static org.greenrobot.greendao.Property coverUrl = new org.greenrobot.greendao.Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static org.greenrobot.greendao.Property source = new org.greenrobot.greendao.Property(5, String.class, "source", false, "SOURCE");
        public final static org.greenrobot.greendao.Property filePath = new org.greenrobot.greendao.Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static org.greenrobot.greendao.Property chapterList = new org.greenrobot.greendao.Property(7, String.class, "chapterList", false, "CHAPTER_LIST");
        /**
         * Long rather than long, so a NULL UPDATE_TIME comes back as null instead of 0. Worked
         * example: ordinal 8 is bound at statement position 9 and read from cursor column offset +
         * 8.
         */
        public final static org.greenrobot.greendao.Property updateTime = new org.greenrobot.greendao.Property(8, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property speaker = new org.greenrobot.greendao.Property(9, String.class, "speaker", false, "SPEAKER");
        public final static org.greenrobot.greendao.Property broadcastProgressInfo = new org.greenrobot.greendao.Property(10, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
        public final static org.greenrobot.greendao.Property originData = new org.greenrobot.greendao.Property(11, String.class, "originData", false, "ORIGIN_DATA");
        public final static org.greenrobot.greendao.Property site = new org.greenrobot.greendao.Property(12, String.class, "site", false, "SITE");
        public final static org.greenrobot.greendao.Property order = new org.greenrobot.greendao.Property(13, Long.class, "order", false, "ORDER");
        public final static org.greenrobot.greendao.Property extra = new org.greenrobot.greendao.Property(14, String.class, "extra", false, "EXTRA");
    }


    /**
     * greenDAO builds this DAO from the config registered for this class in ReadAssistantDbMaster;
     * both arguments go straight to AbstractDao.
     */
    public NovelListDbInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Writes the entity's fields into an insert or update statement. Positions run from 1 to 15
     * because SQLite bind indexes start at 1, so each position is its Properties ordinal + 1 and
     * takes the value of the getter called just above it.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MetaDataDbInfo entity) {
        // greenDAO reuses compiled statements, and the null checks below skip a position rather
        // than binding NULL. Clearing first makes every skipped position NULL instead of the value
        // the previous entity left there.
        stmt.clearBindings();

        String novelId = entity.getMetaId();
        // A null key is left unbound, so the row would carry NULL in a NOT NULL primary key column
        // and the statement fails.
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }

        String title = entity.getName();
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

        String coverUrl = entity.getSource();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }

        String source = entity.getLanguage();
        if (source != null) {
            stmt.bindString(6, source);
        }

        String filePath = entity.getCategory();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }

        String chapterList = entity.getTags();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }

        // The Long is unboxed only after the null check, so a missing time is stored as NULL
        // instead of throwing a NullPointerException.
        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }

        String speaker = entity.getDescription();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }

        String broadcastProgressInfo = entity.getUrl();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }

        String originData = entity.getFilePath();
        if (originData != null) {
            stmt.bindString(12, originData);
        }

        String site = entity.getFileName();
        if (site != null) {
            stmt.bindString(13, site);
        }

        Long order = entity.getFileSize();
        if (order != null) {
            stmt.bindLong(14, order);
        }

        String extra = entity.getMd5();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for when greenDAO passes a raw
     * Android SQLiteStatement. Both bodies must bind the same getters to the same positions, or
     * rows written by the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaDataDbInfo entity) {
        stmt.clearBindings();

        String novelId = entity.getMetaId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }

        String title = entity.getName();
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

        String coverUrl = entity.getSource();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }

        String source = entity.getLanguage();
        if (source != null) {
            stmt.bindString(6, source);
        }

        String filePath = entity.getCategory();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }

        String chapterList = entity.getTags();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }

        Long updateTime = entity.getCreateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }

        String speaker = entity.getDescription();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }

        String broadcastProgressInfo = entity.getUrl();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }

        String originData = entity.getFilePath();
        if (originData != null) {
            stmt.bindString(12, originData);
        }

        String site = entity.getFileName();
        if (site != null) {
            stmt.bindString(13, site);
        }

        Long order = entity.getFileSize();
        if (order != null) {
            stmt.bindLong(14, order);
        }

        String extra = entity.getMd5();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    /**
     * Reads the key from the column at offset. A NULL there gives null rather than an empty string.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row. offset is the index of this table's first column in
     * the cursor and is non-zero when a query selects other columns first. Each field is read at
     * offset plus its ordinal and passed to the constructor in column order, and a NULL column
     * gives a null field.
     */
    @Override
    public final MetaDataDbInfo readEntity(Cursor cursor, int offset) {
        MetaDataDbInfo entity = new MetaDataDbInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapterList
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // speaker
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // broadcastProgressInfo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // originData
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // site
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // order
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // extra
        );
        return entity;
    }

    /**
     * The key is the entity's own NOVEL_ID string, so the SQLite row id produced by the insert is
     * ignored and the entity is not changed.
     */
    @Override
    protected final String updateKeyAfterInsert(MetaDataDbInfo entity, long rowId) {
        return entity.getMetaId();
    }


    /**
     * Returns null for a null entity instead of throwing. It also returns null for an entity with
     * no metaId, which hasKey then treats as having no key.
     */
    @Override
    public final String getKey(MetaDataDbInfo entity) {
        if(entity != null) {
            return entity.getMetaId();
        } else {
            return null;
        }
    }

    /**
     * greenDAO calls this to learn whether an entity already carries its key; save, for example,
     * updates when it is true and inserts otherwise.
     */
    @Override
    protected final boolean hasKey(MetaDataDbInfo entity) {
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, MetaDataDbInfo entity, int offset) {
        entity.setMetaId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTags(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFilePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileSize(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMd5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * Returning true lets greenDAO write database values back into existing entity objects through
     * the readEntity overload that fills an entity in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
