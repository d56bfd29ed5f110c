package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * What the system allows for the lock screen player.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * True on systems whose own lock screen replaces third-party ones by default (MIUI), so the
     * app's lock screen starts switched off there.
     */
    public static boolean isLockScreenOffByDefault() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A window may be shown over the keyguard (FLAG_SHOW_WHEN_LOCKED) unless the system replaces it. */
    public static boolean canShowOnLockScreen() {
        return !isLockScreenOffByDefault();
    }
}
