/*
 * Tells whether a package is installed by asking the package manager for its info; a null context
 * or package name gives false.
 */
package com.iflytek.ys.core.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed-app checks.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
