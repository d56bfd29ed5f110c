package com.iflytek.ys.core.lifecycle;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Notes when the app's main screen comes to the foreground and leaves it, as the home page reports
 * it in onResume and onPause.
 */
public final class AppStateMonitor {
    private static final String TAG = "AppStateMonitor";
    private static volatile AppStateMonitor instance;

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        if (instance == null) {
            synchronized (AppStateMonitor.class) {
                if (instance == null) {
                    instance = new AppStateMonitor();
                }
            }
        }
        return instance;
    }

    public static void onAppResume() {
        Logger.debug(TAG, "onAppResume()");
    }

    public static void onAppPause() {
        Logger.debug(TAG, "onAppPause()");
    }
}
