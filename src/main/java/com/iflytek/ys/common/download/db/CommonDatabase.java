/*
 * Wraps one private SQLite database file and gives subclasses insert, update, delete and query
 * helpers for a table of T. Rows are converted through the abstract fromCursor and
 * toContentValues. Every helper is synchronized on the instance and catches exceptions, so failure
 * shows only in the return value: 0 for deletes, -1 for inserts and updates, and null for queries.
 * The helpers use the database field directly, so openDatabase must succeed first. Subclasses call
 * it before each operation, because close() may have run in between.
 */
package com.iflytek.ys.common.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;

/**
 * Base class for a SQLite table holding items of type T.
 */
public abstract class CommonDatabase<T> {
	/**
	 * Null until openDatabase succeeds, and reopened there whenever it is found closed.
	 */
	protected SQLiteDatabase database;
	protected String databaseName;
	protected Context context;

    public CommonDatabase(Context context, String databaseName) {
		this.context = context;
		this.databaseName = databaseName;
	}

	/**
	 * Returns true when the database was already open or opens now. Returns false when context is
	 * null or opening throws, and on failure the field keeps its previous value.
	 */
	protected final synchronized boolean openDatabase(Context context) {
		boolean opened = true;
		if (database == null || !database.isOpen()) {
			try {
				if (context != null) {
					database = context.openOrCreateDatabase(databaseName,
							Context.MODE_PRIVATE, null);
				} else {
					opened = false;
				}
			} catch (Exception e) {
				if (Logger.isDebug()) {
					Logger.debug("CommonDatabase", "", e);
				}
				opened = false;
			}
		}
		return opened;
	}

	public final synchronized void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	/**
	 * The clause is built from a long, so it holds only digits and an optional minus sign and
	 * needs no escaping.
	 */
	protected final synchronized int deleteById(long id, String tableName) {
		return deleteWhere("id=" + id, tableName);
	}

	/**
	 * If database is null, the resulting exception is caught and 0 is returned.
	 */
	private synchronized int deleteWhere(String whereClause, String tableName) {
		int deleted = 0;
		try {
			deleted = database.delete(tableName, whereClause, null);
		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		}
		return deleted;
	}

	protected final synchronized int deleteAll(String tableName) {
		int deleted = 0;
		try {
			deleted = database.delete(tableName, null, null);
		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		}
		return deleted;
	}

	/**
	 * Closes the connection when the object is collected, in case no caller did.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

	protected final synchronized boolean execute(String sql) {
		boolean success = false;
		if (database != null && database.isOpen()) {
			try {
				database.execSQL(sql);
				success = true;
			} catch (Exception e) {
				if (Logger.isDebug()) {
					Logger.debug("CommonDatabase", "", e);
				}
			}
		}
		return success;
	}

	/**
	 * Returns -1 when toContentValues gives null or the insert fails, and otherwise the new row
	 * id.
	 */
	protected final synchronized long insert(T t, String tableName) {
		long row = -1;
		try {
			ContentValues values = toContentValues(t);
			if (values != null) {
				row = database.insert(tableName, null, values);
			}
		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		}
		return row;
	}

	protected final synchronized int updateById(T t, long id, String tableName) {
		return update(t, "id=" + id, tableName);
	}

	private synchronized int update(T t, String whereClause, String tableName) {
		int updated = -1;
		try {
			ContentValues values = toContentValues(t);
			if (values != null) {
				updated = database.update(tableName, values, whereClause, null);
			}
		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		}
		return updated;
	}

	protected final synchronized ArrayList<T> query(String tableName) {
		ArrayList<T> tList = null;
		try {
			tList = queryList(tableName);
		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		}
		return tList;
	}

	/**
	 * The list is created only once the cursor has a first row, so an empty table yields null and
	 * not an empty list. Rows for which fromCursor returns null are skipped, and the cursor is
	 * closed on every path.
	 */
	private synchronized ArrayList<T> queryList(String tableName) {
		ArrayList<T> tList = null;
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, null, null, null, null, null,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				tList = new ArrayList<T>();
				do {
					T t = fromCursor(cursor);
					if (t != null) {
						tList.add(t);
					}
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tList;
	}

	/**
	 * Returns only the first matching row, or null when no row matches or reading fails.
	 */
	protected final synchronized T queryById(long id, String tableName) {
		T t = null;
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, null, "id=" + id, null, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				t = fromCursor(cursor);
			}
		} catch (Exception e) {
			Logger.debug("CommonDatabase", "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return t;
	}

	protected abstract T fromCursor(Cursor cursor);

	protected abstract ContentValues toContentValues(T t);
}
