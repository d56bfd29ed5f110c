/*
 * Formats epoch milliseconds as text in the default locale and time zone, and compares calendar
 * days. formatTime, format and formatDefault all delegate to formatDate. formatDuration formats an
 * elapsed span and involves no time zone.
 */
package com.iflytek.ys.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers (local time zone).
 */
public final class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static String formatTime(long timeMillis, String pattern) {
        return formatDate(timeMillis, pattern);
    }

    public static String format(long timeMillis, String pattern) {
        return formatDate(timeMillis, pattern);
    }

    public static String formatDate(long timeMillis, String pattern) {
        // A new SimpleDateFormat is created for each call because instances are not thread-safe. A
        // null or invalid pattern throws.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatDefault(long timeMillis) {
        return formatDate(timeMillis, DEFAULT_PATTERN);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year and day-of-year are compared together because day-of-year alone repeats each year.
        // Both are read in the default time zone, so 23:30 and 00:30 local on consecutive days are
        // different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** A duration in milliseconds as mm:ss, or H:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        // Negative input is clamped to zero and the sub-second remainder is dropped. 3,725,999 ms
        // gives 3725 s, which is 1 h 2 min 5 s, shown as 1:02:05. 65,000 ms gives 01:05.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
