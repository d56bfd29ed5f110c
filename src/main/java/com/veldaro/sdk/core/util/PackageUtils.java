/*
 * Reads the version name, version code and display label of an installed package through
 * PackageManager. When the package is not installed it prints the stack trace and returns null or
 * -1.
 */
package com.veldaro.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {

    public static String getVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            // Flag 0 requests only the basic package information, which is enough for these
            // fields.
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String appName = null;
        try {
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            // loadLabel gives the app's label, falling back to the package name when no label is
            // set.
            appName = (String) pInfo.applicationInfo.loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        int versionCode = -1;
        try {
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 comes only from the default, so it signals a failed lookup.
        return versionCode;
    }

}
