package com.iflytek.ys.core.util;

import java.util.Locale;

/**
 * Colour value helpers.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** A colour as "#RRGGBB" (alpha dropped), as HTML uses it. */
    public static String toHexColor(int color) {
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }
}
