/*
 * Forwards a handful of logging calls to Logger, so Logger's debug flag and tag prefix apply:
 * debug output appears only when enabled, warnings and errors always.
 */
package com.iflytek.ys.core.util.log;

/**
 * Short logging facade; writes through {@link Logger}.
 */
public final class Logging {
    private Logging() {
    }

    public static boolean isLogEnabled() {
        // Reports the same flag that gates Logger's debug output.
        return Logger.isDebugEnabled();
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Logger.error(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Logger.error(tag, msg, tr);
    }
}
