/*
 * Reports whether the device runs Android 6.0 (API level 23) or any later release.
 */
package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * Android version checks.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
