/*
 * Opens the app database at schema version 10 and creates all nine tables when the database is
 * first created; ReadAssistantDbUpgradeHelper supplies the upgrade step.
 */
package com.iflytek.readassistant.biz.data.db;

import android.content.Context;
import android.util.Log;

public abstract class ReadAssistantDbOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
    public ReadAssistantDbOpenHelper(Context context, String name) {
        super(context, name, 10);
    }

    @Override
    public final void onCreate(org.greenrobot.greendao.database.Database db) {
        // Each createTable uses IF NOT EXISTS, so this method can run again on an existing
        // database without touching tables that are already there. The upgrade helper relies on
        // this.
        Log.i("greenDAO", "Creating tables for schema version 10");
        MetaDataDbInfoDao.createTable(db);
        NovelListDbInfoDao.createTable(db);
        SubCardListDbInfoDao.createTable(db);
        DocumentItemDbInfoDao.createTable(db);
        HistoryListDbInfoDao.createTable(db);
        PlayListDbInfoDao.createTable(db);
        DocumentSetDbInfoDao.createTable(db);
        DocumentSetItemRelationDbInfoDao.createTable(db);
        SyncEventDbInfoDao.createTable(db);
    }
}
