package com.iflytek.ys.core.util.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Launch timing. begin/end measure a step of the start-up (logged like TimeTracker). The cold
 * launch start time is read from preferences until cleared; -1 means none was recorded.
 */
public final class LaunchTimeRecorder {
    private static final String PREFS = "launch_time";
    private static final String KEY_COLD_START = "cold_launch_start";

    private LaunchTimeRecorder() {
    }

    public static void begin(String tag) {
        TimeTracker.start(tag);
    }

    public static void end() {
        TimeTracker.end();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getColdLaunchStartTime(Context context) {
        return context == null ? -1 : prefs(context).getLong(KEY_COLD_START, -1);
    }

    public static void clearColdLaunchStartTime(Context context) {
        if (context != null) {
            prefs(context).edit().remove(KEY_COLD_START).apply();
        }
    }
}
