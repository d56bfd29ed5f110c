/*
 * Stores DocumentSetDbInfo entities in "document_item_list", keyed by a text ORIGIN_ID instead of
 * a numeric id. createTable creates the five-column table if it is absent. The bind methods write
 * set id, title, create time, update time and extra into ORIGIN_ID, SOURCE, ORDER, UPDATE_TIME and
 * EXTRA in that order, and both readers map the same positions back. Column names differ from the
 * entity's getters, so the Properties names describe the table, not the entity fields.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DocumentItemDbInfoDao extends AbstractDao {
	public static final String TABLENAME = "document_item_list";

	public DocumentItemDbInfoDao(DaoConfig config,
			DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db) {
		// IF NOT EXISTS makes repeated calls harmless; ORDER is quoted as an SQL keyword, and
		// ORIGIN_ID is TEXT PRIMARY KEY NOT NULL, so each row needs a distinct non-null set id.
		db.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "\"document_item_list\" ("
				+ "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
				"\"SOURCE\" TEXT," + // 1: source
				"\"ORDER\" INTEGER," + // 2: order
				"\"UPDATE_TIME\" INTEGER," + // 3: updateTime
				"\"EXTRA\" TEXT);"); // 4: extra
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, Object data0) {
		DocumentSetDbInfo data = (DocumentSetDbInfo) data0;
		// After clearing, a null set id leaves parameter 1 NULL, which the NOT NULL key column
		// rejects on insert.
		stmt.clearBindings();

		String originId = data.getDocumentSetId();
		if (originId != null) {
			stmt.bindString(1, originId);
		}

		String source = data.getTitle();
		if (source != null) {
			stmt.bindString(2, source);
		}

		// The create time is bound as parameter 3, the ORDER column.
		Long order = data.getCreateTime();
		if (order != null) {
			stmt.bindLong(3, order);
		}

		Long updateTime = data.getUpdateTime();
		if (updateTime != null) {
			stmt.bindLong(4, updateTime);
		}

		String extra = data.getExtra();
		if (extra != null) {
			stmt.bindString(5, extra);
		}
	}

	/**
	 * Same bindings for the raw SQLiteStatement path; both variants must agree.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, Object data0) {
		DocumentSetDbInfo data = (DocumentSetDbInfo) data0;
		stmt.clearBindings();

		String originId = data.getDocumentSetId();
		if (originId != null) {
			stmt.bindString(1, originId);
		}

		String source = data.getTitle();
		if (source != null) {
			stmt.bindString(2, source);
		}

		Long order = data.getCreateTime();
		if (order != null) {
			stmt.bindLong(3, order);
		}

		Long updateTime = data.getUpdateTime();
		if (updateTime != null) {
			stmt.bindLong(4, updateTime);
		}

		String extra = data.getExtra();
		if (extra != null) {
			stmt.bindString(5, extra);
		}
	}

	@Override
	public final Object readEntity(Cursor cursor, int offset) {
		// Column 0 fills the set id, 1 the title, 2 the create time, 3 the update time and 4
		// extra, with SQL NULL becoming null.
		DocumentSetDbInfo entity = new DocumentSetDbInfo( //
		cursor.isNull(0) ? null : cursor.getString(0), // originId
				cursor.isNull(1) ? null : cursor.getString(1), // source
				cursor.isNull(2) ? null : cursor.getLong(2), // order
				cursor.isNull(3) ? null : cursor.getLong(3), // updateTime
				cursor.isNull(4) ? null : cursor.getString(4) // extra
		);
		return entity;
	}

	/**
	 * The key is the entity's own text id, so the SQLite row id is not written to the entity and
	 * the set id is returned instead.
	 */
	@Override
	protected final Object updateKeyAfterInsert(Object entity, long rowId) {
		return ((DocumentSetDbInfo) entity).getDocumentSetId();
	}
	
    @Override
    public final Object getKey(Object entity) {
        if(entity != null) {
            return ((DocumentSetDbInfo) entity).getDocumentSetId();
        } else {
            return null;
        }
    }

	@Override
	public final Object readKey(Cursor cursor, int offset) {
		// The key is read as a String from column 0.
		return cursor.isNull(0) ? null : cursor.getString(0);
	}

    @Override
    protected final boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads each column at offset plus its ordinal, so with offset 1 the create time comes
        // from cursor column 3.
        DocumentSetDbInfo target = (DocumentSetDbInfo) entity;
        target.setDocumentSetId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        target.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        target.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        target.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        target.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity DocumentSetDbInfo.
     */
    public static class Properties {
    	/**
    	 * originId is the single primary-key property, typed String to match the TEXT key column.
    	 */
    	public final static Property originId = new Property(0, String.class,
    			"originId", true, "ORIGIN_ID");
    	public final static Property source = new Property(1, String.class,
    			"source", false, "SOURCE");
    	public final static Property order = new Property(2, Long.class, "order",
    			false, "ORDER");
    	public final static Property updateTime = new Property(3, Long.class,
    			"updateTime", false, "UPDATE_TIME");
    	public final static Property extra = new Property(4, String.class, "extra",
    			false, "EXTRA");
    }
}
