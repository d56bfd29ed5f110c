/*
 * Reads screen width and height in pixels from NetworkUtils' display metrics; both are 0 when no
 * context is available.
 */
package com.iflytek.ys.core.util.system;

/**
 * Screen size in pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth() {
        return NetworkUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return NetworkUtils.getScreenHeight();
    }
}
