/*
 * Writes log lines through android.util.Log with a shared tag prefix, gating verbose, debug and
 * info output on one debug flag while warnings and errors are always written. setDebugEnabled and
 * setTagPrefix change that shared state for every caller; the short and alternate method names are
 * aliases that end in the same few writers.
 */
package com.iflytek.ys.core.util.log;

import android.util.Log;

/**
 * Logging facade over android.util.Log. Debug output is written only while debugging is enabled;
 * errors and warnings are always written.
 */
public final class Logger {
    /**
     * volatile so a change made on one thread is seen by loggers on other threads without locking.
     */
    private static volatile boolean sDebugEnabled = false;
    /**
     * Starts empty, so tags are written as given until a prefix is set.
     */
    private static volatile String sTagPrefix = "";

    private Logger() {
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static void setTagPrefix(String prefix) {
        // A null prefix is stored as empty text so tag() does not prepend the text null.
        sTagPrefix = prefix == null ? "" : prefix;
    }

    /**
     * This and the seven checks below all read the same flag.
     */
    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static boolean isEnabled() {
        return sDebugEnabled;
    }

    public static boolean isDebugging() {
        return sDebugEnabled;
    }

    public static boolean isLoggable() {
        return sDebugEnabled;
    }

    public static boolean isLogEnabled() {
        return sDebugEnabled;
    }

    public static boolean isDebugMode() {
        return sDebugEnabled;
    }

    public static boolean isDebug() {
        return sDebugEnabled;
    }

    public static boolean isDebuggable() {
        return sDebugEnabled;
    }

    private static String tag(String tag) {
        // Plain concatenation: prefix RA_ and tag Main give RA_Main, and a null tag with no prefix
        // gives the text null.
        return sTagPrefix + tag;
    }

    private static String msg(String msg) {
        // android.util.Log rejects a null message, so null is written as the text null instead.
        return msg == null ? "null" : msg;
    }

    public static void verbose(String tag, String msg) {
        // The flag is read on each call, so toggling it takes effect for the next line.
        if (sDebugEnabled) {
            Log.v(tag(tag), msg(msg));
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (sDebugEnabled) {
            Log.v(tag(tag), msg(msg), tr);
        }
    }

    public static void debug(String tag, String msg) {
        if (sDebugEnabled) {
            Log.d(tag(tag), msg(msg));
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (sDebugEnabled) {
            Log.d(tag(tag), msg(msg), tr);
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        debug(tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (sDebugEnabled) {
            Log.i(tag(tag), msg(msg));
        }
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (sDebugEnabled) {
            Log.i(tag(tag), msg(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        // Not gated by the debug flag, unlike the verbose, debug and info writers.
        Log.w(tag(tag), msg(msg));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), msg(msg), tr);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void warning(String tag, String msg, Throwable tr) {
        warn(tag, msg, tr);
    }

    public static void logWarn(String tag, String msg, Throwable tr) {
        warn(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        // Always written, like warnings.
        Log.e(tag(tag), msg(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg(msg), tr);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logThrowable(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
