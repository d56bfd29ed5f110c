// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, not on Maven Central): records each
// event and page pause/resume in the log (tag "MobclickAgent") instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "catch uncaught exceptions: " + enabled);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + (context == null ? null : context.getClass().getSimpleName()));
    }
}
