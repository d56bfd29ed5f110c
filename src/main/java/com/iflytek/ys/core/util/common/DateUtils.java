package com.iflytek.ys.core.util.common;

import com.iflytek.ys.core.util.DateUtils2;

/**
 * Day comparison and date formatting (see {@link DateUtils2}).
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static boolean isSameDay(long time1, long time2) {
        return DateUtils2.isSameDay(time1, time2);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return DateUtils2.formatDate(timeMillis, pattern);
    }
}
