/*
 * Debug logging that appends the milliseconds since the last markStart to each message, for
 * example "load T:120". Messages are dropped unless Logger.isLogEnabled() is true.
 */
package com.iflytek.ys.common.util;

import android.os.SystemClock;
import android.util.Log;

import com.iflytek.ys.core.util.log.Logger;

public final class ElapsedLogger {
    /**
     * Stays zero until markStart runs; until then T is the time since boot, because
     * elapsedRealtime counts from boot.
     */
    private static long startTime = 0;

    public static void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    private static String withElapsed(String message) {
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        return message + " T:" + elapsedTime;
    }

    public static void logDebug(String tag, String message) {
        if (Logger.isLogEnabled()) {
            Log.d(tag, withElapsed(message));
        }
    }

    public static void logInfo(String tag, String message) {
        if (Logger.isLogEnabled()) {
            Log.i(tag, withElapsed(message));
        }
    }
}
