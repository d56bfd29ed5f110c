package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Stores DocumentSetDbInfo in document_item_list, keyed by the text column ORIGIN_ID rather than
 * by the row id.
 */
public class DocumentItemDbInfoDao extends AbstractDao {
	public static final String TABLENAME = "document_item_list";

	public DocumentItemDbInfoDao(DaoConfig config,
			DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db) {
		// ORDER is quoted because it is an SQL keyword. IF NOT EXISTS makes calling this again a
		// no-op.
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
		stmt.clearBindings();

		// Column names differ from the getters: ORIGIN_ID holds documentSetId, SOURCE holds the
		// title, and ORDER holds createTime.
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
	public final Object b(Cursor cursor) {
		DocumentSetDbInfo entity = new DocumentSetDbInfo( //
		cursor.isNull(0) ? null : cursor.getString(0), // originId
				cursor.isNull(1) ? null : cursor.getString(1), // source
				cursor.isNull(2) ? null : cursor.getLong(2), // order
				cursor.isNull(3) ? null : cursor.getLong(3), // updateTime
				cursor.isNull(4) ? null : cursor.getString(4) // extra
		);
		return entity;
	}

	@Override
	protected final Object updateKeyAfterInsert(Object entity, long rowId) {
		// The key is text, so rowId is ignored. ORIGIN_ID is NOT NULL, so an entity without a
		// documentSetId cannot be inserted.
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
	public final Object a(Cursor cursor) {
		// The key is read as a string from column 0.
		return cursor.isNull(0) ? null : cursor.getString(0);
	}
}
