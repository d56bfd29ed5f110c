package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DaoSession;
import com.iflytek.readassistant.biz.data.db.ReadAssistantDbMaster;
import com.iflytek.readassistant.biz.data.db.ReadAssistantDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;

public class DbManager {

	private static volatile DaoSession database;

	private static volatile boolean upgraded;

	/**
	 * Creates the shared session once, on the first call. The upgrade runs after the session is
	 * assigned, so a getDatabase call made during it on the same thread returns that session
	 * instead of building another; other threads wait until the session is built and the upgrade
	 * thread started.
	 */
	public static DaoSession getDatabase(Context context) {
		if (!upgraded) {
			synchronized (DbManager.class) {
				if (database == null) {
					SQLiteDatabase db = new ReadAssistantDbUpgradeHelper(context, "document_db").getWritableDatabase();
					ReadAssistantDbMaster daoMaster = new ReadAssistantDbMaster(db);
					database = daoMaster.newSession();
					DatabaseUpgradeController.getInstance().doUpgrade();
					upgraded = true;
				}
			}
		}
		return database;
	}

}
