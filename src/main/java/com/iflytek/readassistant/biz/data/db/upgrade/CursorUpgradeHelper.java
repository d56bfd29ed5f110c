/*
 * Walks every row of one table inside a single transaction and lets a subclass update values in
 * place, leaving the table itself in place. A failure on any one row is logged and swallowed, so
 * the remaining rows still run and the transaction is still marked successful. The cursor is
 * closed in every case.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 表升级辅助类，整体逻辑类似于{@link TableUpgradeHelper}，区别在于本类只对表中某些字段做处理
 *
 */
public abstract class CursorUpgradeHelper implements UpgradeStep{

	/**
	 * Set by calling the subclass override while this base class is being constructed, so that
	 * override must return its value without relying on subclass fields.
	 */
	private final String tag = getTag();
	private final String tableName = getTableName();
	
	abstract protected String getTag();
	
	abstract protected String getTableName();
	
	public CursorUpgradeHelper() {
	}
	
	@Override
	public final void execute(org.greenrobot.greendao.database.Database db) {
		Cursor cursor = null;
		long startTime = System.currentTimeMillis();
		
		try {
			cursor = db.rawQuery("select * from " + tableName, null);
			if (cursor.moveToFirst()) {
				db.beginTransaction();
				try {
				
				do {
					try {
						extractRow(db, cursor);
					} catch (Exception e) {
						Logger.error(tag, "execUpgrade() error happened", e);
					}
					
				} while(cursor.moveToNext());
				
				db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		} catch (Exception e) {
			Logger.error(tag, "execUpgrade() error happened", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		Logger.debug(tag, "execUpgrade()| waste time= " + (System.currentTimeMillis() - startTime));	
	}
	
	protected abstract void extractRow(org.greenrobot.greendao.database.Database db, Cursor cursor);
}
