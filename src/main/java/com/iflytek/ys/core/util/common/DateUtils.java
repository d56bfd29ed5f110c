/*
 * Forwards day comparison and date formatting to the util package's DateUtils, so both classes
 * give the same results; arguments pass through unchanged.
 */
package com.iflytek.ys.core.util.common;

/**
 * Day comparison and date formatting (see {@link com.iflytek.ys.core.util.DateUtils}).
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static boolean isSameDay(long time1, long time2) {
        return com.iflytek.ys.core.util.DateUtils.isSameDay(time1, time2);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return com.iflytek.ys.core.util.DateUtils.formatDate(timeMillis, pattern);
    }
}
