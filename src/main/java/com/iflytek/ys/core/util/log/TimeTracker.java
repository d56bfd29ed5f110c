package com.iflytek.ys.core.util.log;

import android.os.SystemClock;

/**
 * Measures one span at a time: start(tag) marks the beginning, end() logs the time since then.
 */
public final class TimeTracker {
    private static final String TAG = "TimeTracker";
    private static String sTag;
    private static long sStart = -1;

    private TimeTracker() {
    }

    public static synchronized void start(String tag) {
        sTag = tag;
        sStart = SystemClock.elapsedRealtime();
    }

    /** Logs "tag = N ms" and clears the start; without a start nothing is logged. */
    public static synchronized long end() {
        if (sStart < 0) {
            return -1;
        }
        long used = SystemClock.elapsedRealtime() - sStart;
        Logger.debug(TAG, sTag + " = " + used + " ms");
        sStart = -1;
        return used;
    }
}
