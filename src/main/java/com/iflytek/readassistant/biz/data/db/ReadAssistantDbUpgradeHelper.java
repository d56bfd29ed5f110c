/*
 * Handles a schema version change by first running onCreate, which adds any missing tables and
 * drops none. It then passes both versions to DatabaseUpgradeController for further migration.
 */
package com.iflytek.readassistant.biz.data.db;

import android.content.Context;
import android.util.Log;

import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;

/**
 * 应用数据库升级工具类
 *
 */
public final class ReadAssistantDbUpgradeHelper extends
        ReadAssistantDbOpenHelper {

    public ReadAssistantDbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion,
                        int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Creating tables before the controller runs means its migration steps can assume every
        // version-10 table exists.
        onCreate(db);
        DatabaseUpgradeController.getInstance().onUpgrade(db, oldVersion, newVersion);
    }

}
