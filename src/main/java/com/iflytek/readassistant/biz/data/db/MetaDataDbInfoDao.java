/*
 * Maps rows of the meta_data table to NovelListDbInfo objects for greenDAO, keyed by the text
 * ORIGIN_ID, which the entity exposes as its novel id. Eleven fields travel in one fixed order,
 * shared by Properties, the CREATE statement, the two bindValues overloads (bind indexes 1 to 11)
 * and readEntity (cursor columns offset to offset+10). A new column must therefore be added at the
 * same place in all of them. Text fields are stored as TEXT, progress as REAL, update time as
 * INTEGER, and the favorite flag as an INTEGER of 1 or 0. Null fields are not bound and read back
 * as null.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "meta_data": article meta data (MetaDbHelper maps each article to a NovelListDbInfo row keyed by its origin id). */
public class MetaDataDbInfoDao extends AbstractDao<NovelListDbInfo, String> {
    public static final String TABLENAME = "meta_data";

    /** Properties of entity NovelListDbInfo; the ordinal is the cursor index, the bind index is one higher. */
    public static class Properties {
        /**
         * The primary key property is named metaId, but it is stored in ORIGIN_ID and filled from
         * the entity's novel id.
         */
        public final static Property metaId = new Property(0, String.class, "metaId", true, "ORIGIN_ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property summary = new Property(4, String.class, "summary", false, "SUMMARY");
        /**
         * A Double, so progress keeps its fraction in the REAL column and can also stay null.
         */
        public final static Property progress = new Property(5, Double.class, "progress", false, "PROGRESS");
        public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property lastChapter = new Property(7, String.class, "lastChapter", false, "LAST_CHAPTER");
        /**
         * A boxed Boolean with three states: true, false, or unset (NULL).
         */
        public final static Property favorite = new Property(8, Boolean.class, "favorite", false, "FAVORITE");
        public final static Property category = new Property(9, String.class, "category", false, "CATEGORY");
        public final static Property source = new Property(10, String.class, "source", false, "SOURCE");
    }

    public MetaDataDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** IF NOT EXISTS makes this a no-op on an existing table, keeping its rows. */
    public static void createTable(Database db) {
        // Only ORIGIN_ID must be present: an entity with a null novel id leaves that parameter
        // unbound, so it is NULL, and SQLite rejects the row under this constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"meta_data\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"COVER\" TEXT," +
                "\"SUMMARY\" TEXT," +
                "\"PROGRESS\" REAL," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"LAST_CHAPTER\" TEXT," +
                "\"FAVORITE\" INTEGER," +
                "\"CATEGORY\" TEXT," +
                "\"SOURCE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NovelListDbInfo entity) {
        // Cleared because the statement is reused; a field left null must not inherit the previous
        // entity's binding.
        stmt.clearBindings();
        String metaId = entity.getNovelId();
        if (metaId != null) {
            stmt.bindString(1, metaId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
        Double progress = entity.getProgress();
        if (progress != null) {
            // Bound as a double to match the REAL column, so a progress of 0.5 is stored as 0.5
            // and not truncated.
            stmt.bindDouble(6, progress);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
        Boolean favorite = entity.isFavorite();
        if (favorite != null) {
            // SQLite has no boolean type, so the flag is written as an integer: true binds 1,
            // false binds 0, and null is skipped so the column stays NULL.
            stmt.bindLong(9, favorite ? 1L : 0L);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(10, category);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(11, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelListDbInfo entity) {
        stmt.clearBindings();
        String metaId = entity.getNovelId();
        if (metaId != null) {
            stmt.bindString(1, metaId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
        Double progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(6, progress);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
        Boolean favorite = entity.isFavorite();
        if (favorite != null) {
            stmt.bindLong(9, favorite ? 1L : 0L);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(10, category);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(11, source);
        }
    }

    @Override
    protected final String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final NovelListDbInfo readEntity(Cursor cursor, int offset) {
        NovelListDbInfo entity = new NovelListDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, NovelListDbInfo entity, int offset) {
        // Setters run in Properties order, reading columns offset+0 through offset+10.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // isNull is checked first so that a missing progress stays null instead of getting the
        // cursor's numeric default.
        entity.setProgress(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLastChapter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Reverses the favorite encoding: any nonzero stored value reads as true, so 1 gives true,
        // 0 gives false, and NULL gives null.
        entity.setFavorite(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /** The key is text, so the SQLite row id is ignored. */
    @Override
    protected final String updateKeyAfterInsert(NovelListDbInfo entity, long rowId) {
        return entity.getNovelId();
    }

    @Override
    protected final String getKey(NovelListDbInfo entity) {
        // A null entity and an unset novel id both give null, so hasKey reports false.
        return entity != null ? entity.getNovelId() : null;
    }

    @Override
    protected final boolean hasKey(NovelListDbInfo entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
