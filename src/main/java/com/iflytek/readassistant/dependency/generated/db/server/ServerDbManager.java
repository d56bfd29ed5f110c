/*
 * Opens the server cache database on first use and then returns the same DaoSession to every
 * caller. The volatile field and the double-checked lock ensure that the helper and the session
 * are built only once, even when threads race.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.content.Context;

/**
 * 服务端数据缓存库（banner、资讯卡片、文章）的会话管理
 */
public final class ServerDbManager {
    private static final String DB_NAME = "readassistant_server.db";
    private static volatile DaoSession daoSession;

    private ServerDbManager() {
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            synchronized (ServerDbManager.class) {
                if (daoSession == null) {
                    // The application context is used because the session outlives any caller, so
                    // a passed-in Activity must not be held by it.
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return daoSession;
    }
}
