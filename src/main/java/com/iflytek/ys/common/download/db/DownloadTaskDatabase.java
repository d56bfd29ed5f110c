/*
 * Stores DownloadInfo objects in the DownloadTask table of a private SQLite file, one row per
 * download. The constructor opens the file and creates the table if needed. Each public method
 * then reopens the file before delegating to the synchronized helpers of CommonDatabase.
 * toContentValues and cursorToInfo map fields to columns in both directions. Booleans, the status
 * and the error code are all stored as integers, so some values change form on a round trip.
 */
package com.iflytek.ys.common.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;

import java.util.ArrayList;

/**
 * Database of download tasks.
 */
public final class DownloadTaskDatabase extends CommonDatabase<DownloadInfo> {

	public DownloadTaskDatabase(Context context) {
		super(context, "donwload_task.db");
		openDatabase(context);
		// CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched, so a column
		// added here does not reach a table that already exists.
		String DOWNLOAD_TASK_TABLE = "CREATE TABLE IF NOT EXISTS DownloadTask ( "
				+ "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, "
				+ "type INTEGER, "
				+ "entry_type TEXT, "
				+ "url TEXT NOT NULL, "
				+ "title TEXT, "
				+ "retry_count INTEGER, "
				+ "view INTEGER, "
				+ "specified_path TEXT, "
				+ "file_path TEXT, "
				+ "mime_type TEXT, "
				+ "status INTEGER, "
				+ "error_code INTEGER, "
				+ "total_bytes INTEGER, "
				+ "current_bytes INTEGER, "
				+ "visibility INTEGER, "
				+ "delete_db INTEGER, "
				+ "cover INTEGER, "
				+ "range INTEGER, "
				+ "etag TEXT, "
				+ "redirect_url TEXT, "
				+ "extra TEXT)";
		execute(DOWNLOAD_TASK_TABLE);
	}

	/**
	 * The url is passed as a bound argument, so its text needs no escaping. Unlike the base
	 * helpers, this method catches nothing, so an exception from the query reaches the caller.
	 * cursorToInfo returns non-null for any non-null cursor, so the loop stops at the first row,
	 * and with duplicate urls the first row returned wins.
	 */
	public final synchronized DownloadInfo findByUrl(String url) {
		DownloadInfo downloadInfo = null;
		openDatabase(context);
		Cursor cursor = database.query("DownloadTask", null, "url=?",
				new String[] { url }, null, null, null);
		try {
		if (cursor != null && cursor.moveToFirst()) {
			do {
				downloadInfo = cursorToInfo(cursor);
				if (downloadInfo != null) {
					break;
				}
			} while (cursor.moveToNext());

			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return downloadInfo;
	}

	public final synchronized DownloadInfo findById(long id) {
		openDatabase(context);
		return super.queryById(id, "DownloadTask");
	}

	public final synchronized ArrayList<DownloadInfo> findAll() {
		openDatabase(context);
		return super.query("DownloadTask");
	}

	/**
	 * Matches on the info's id. An info never given its row id keeps -1, matches no row, and the
	 * call returns 0.
	 */
	public final synchronized int updateInfo(DownloadInfo downloadInfo) {
		openDatabase(context);
		return super.updateById(downloadInfo, downloadInfo.getId(),
				"DownloadTask");
	}

	public final synchronized int deleteInfoById(long id) {
		openDatabase(context);
		return super.deleteById(id, "DownloadTask");
	}

	public final synchronized int deleteAllInfos() {
		openDatabase(context);
		return super.deleteAll("DownloadTask");
	}

	/**
	 * Returns the new row id, or -1 on failure. The id is not written back into downloadInfo, so
	 * callers must call setId before updateInfo or deleteInfoById can find the row.
	 */
	public final synchronized long insertInfo(DownloadInfo downloadInfo) {
		openDatabase(context);
		return super.insert(downloadInfo, "DownloadTask");
	}

	@Override
	protected final DownloadInfo fromCursor(Cursor cursor) {
		return cursorToInfo(cursor);
	}

	@Override
	protected final ContentValues toContentValues(DownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put("type", downloadInfo.getType());
		values.put("entry_type", downloadInfo.getEntry());
		values.put("url", downloadInfo.getUrl());
		values.put("file_path", downloadInfo.getFilePath());
		values.put("mime_type", downloadInfo.getMimeType());
		// A null status is stored as -1, which fromCode turns back into unknown.
		values.put("status",
				downloadInfo.getStatus() != null ? downloadInfo.getStatus()
						.getCode() : -1);
		values.put("error_code", parseErrorCode(downloadInfo.getErrorCode()));
		values.put("total_bytes", downloadInfo.getTotalBytes());
		values.put("current_bytes", downloadInfo.getCurrentBytes());
		values.put("visibility", downloadInfo.getVisibility());
		values.put("etag", downloadInfo.getETag());
		values.put("title", downloadInfo.getTitle());
		// Booleans are stored as 1 or 0, which matches the == 1 checks in cursorToInfo.
		values.put("view", downloadInfo.isViewFlag());
		values.put("range", downloadInfo.isRange());
		values.put("delete_db", downloadInfo.isDeleteDb());
		values.put("retry_count", downloadInfo.getRetryCount());
		values.put("redirect_url", downloadInfo.getRedirectUrl());
		values.put("cover", downloadInfo.isCover());
		values.put("specified_path", downloadInfo.getSpecifiedPath());
		values.put("extra", downloadInfo.getJsonData());
		return values;
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, and for numbers outside the int range. For
	 * example, "E12" becomes 0 and "404" becomes 404.
	 */
	private static int parseErrorCode(String errorCode) {
		int code = 0;
		try {
			if (errorCode != null && errorCode.length() > 0) {
				code = Integer.parseInt(errorCode);
			}
		} catch (Exception e) {
		}
		return code;
	}

	/**
	 * Builds a new DownloadInfo from the current row. getColumnIndexOrThrow throws when a column
	 * is missing; the base query helpers catch that, but findByUrl does not.
	 */
	private static DownloadInfo cursorToInfo(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		DownloadInfo downloadInfo = DownloadInfo
				.create()
				.setId(
						cursor.getInt(cursor.getColumnIndexOrThrow("id")))
				.setType(
						cursor.getInt(cursor.getColumnIndexOrThrow("type")))
				.setEntry(
						cursor.getString(cursor
								.getColumnIndexOrThrow("entry_type")))
				.setTitle(
						cursor.getString(cursor.getColumnIndexOrThrow("title")))
				.setUrl(
						cursor.getString(cursor.getColumnIndexOrThrow("url")))
				.setFilePath(
						cursor.getString(cursor
								.getColumnIndexOrThrow("file_path")))
				.setSpecifiedPath(
						cursor.getString(cursor
								.getColumnIndexOrThrow("specified_path")))
				.setMimeType(
						cursor.getString(cursor
								.getColumnIndexOrThrow("mime_type")))
				.setStatus(
						DownloadStatus.fromCode(cursor.getInt(cursor
								.getColumnIndexOrThrow("status"))));

		// A stored 0 is read back as "000000", so an unset error code and one that failed to parse
		// both come back as "000000".
		int errorCode = cursor.getInt(cursor
				.getColumnIndexOrThrow("error_code"));
		downloadInfo
				.setErrorCode(errorCode != 0 ? String.valueOf(errorCode)
						: "000000")
				.setTotalBytes(
						cursor.getLong(cursor
								.getColumnIndexOrThrow("total_bytes")))
				.setCurrentBytes(
						cursor.getLong(cursor
								.getColumnIndexOrThrow("current_bytes")))
				.setVisibility(
						cursor.getInt(cursor
								.getColumnIndexOrThrow("visibility")))
				.setETag(
						cursor.getString(cursor
								.getColumnIndexOrThrow("etag")))
				.setRetryCount(
						cursor.getInt(cursor
								.getColumnIndexOrThrow("retry_count")))
				.setViewFlag(
						cursor.getInt(cursor
								.getColumnIndexOrThrow("view")) == 1)
				.setRange(
						cursor.getInt(cursor
								.getColumnIndexOrThrow("range")) == 1)
				.setCover(
						cursor.getInt(cursor
								.getColumnIndexOrThrow("cover")) == 1)
				.setDeleteDb(
						cursor.getInt(cursor
								.getColumnIndexOrThrow("delete_db")) == 1)
				.setRedirectUrl(
						cursor.getString(cursor
								.getColumnIndexOrThrow("redirect_url")))
				.setJsonData(
						cursor.getString(cursor
								.getColumnIndexOrThrow("extra")));
		return downloadInfo;
	}
}
