package com.iflytek.ys.core.util.log;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up performance log. Each entry is written with the time passed since the previous mark
 * (the "pre" time), which resetPreDDMS moves to now. It logs through android.util.Log, because it
 * runs before Logger is set up.
 */
public final class PerformanceLogger {
    private static final String TAG = "PerformanceLogger";
    private static long sPreTime = SystemClock.elapsedRealtime();

    private PerformanceLogger() {
    }

    public static synchronized void init(Context context) {
        sPreTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "init() process start");
    }

    public static synchronized void appendLogWithPreDDMS(String msg) {
        Log.d(TAG, msg + " (+" + (SystemClock.elapsedRealtime() - sPreTime) + " ms)");
    }

    public static synchronized void resetPreDDMS() {
        long now = SystemClock.elapsedRealtime();
        Log.d(TAG, "resetPreDDMS() +" + (now - sPreTime) + " ms");
        sPreTime = now;
    }
}
