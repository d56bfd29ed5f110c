package com.iflytek.ys.core.util.log;

/**
 * Short-named debug logging over {@link Logger}.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
