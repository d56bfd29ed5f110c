package com.iflytek.ys.core.util;

/**
 * Formats times with a pattern (see {@link DateUtils2}).
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static String formatTime(long timeMillis, String pattern) {
        return DateUtils2.formatDate(timeMillis, pattern);
    }

    public static String format(long timeMillis, String pattern) {
        return DateUtils2.formatDate(timeMillis, pattern);
    }
}
