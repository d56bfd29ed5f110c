/*
 * Static entry point holding one process-wide PushWrapper. init creates the Umeng-backed wrapper
 * once, and getWrapper and setDebugEnabled then use that instance.
 */
package com.iflytek.ys.common.push;

import android.content.Context;

public final class PushManager {
    private static PushWrapper wrapper;

    public static void init(Context context) {
        if (wrapper == null) {
            wrapper = new UmengPushWrapper(context);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static PushWrapper getWrapper() {
        return wrapper;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        // Before init, the debug setting is ignored rather than stored for later.
        if (wrapper != null) {
            wrapper.setDebugEnabled(debugEnabled);
        }
    }
}
