package com.iflytek.ys.core.util;

/**
 * Formats play durations (see {@link DateUtils#formatDuration(long)}).
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatDuration(long millis) {
        return DateUtils.formatDuration(millis);
    }
}
