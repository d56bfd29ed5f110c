package com.iflytek.ys.core.util.system;

/**
 * The app's storage directory (external files dir, or internal files dir without one).
 */
public final class PathProvider {
    private PathProvider() {
    }

    public static String getStorageDir() {
        return NetworkUtils.getStorageDir();
    }
}
