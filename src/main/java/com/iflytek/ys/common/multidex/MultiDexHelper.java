/*
 * Static checks for multidex setup. One compares the version code saved in the app's private
 * preferences with the installed package's version code. The other tests whether the current
 * process name ends in "multidex". Neither method writes any state.
 */
package com.iflytek.ys.common.multidex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.iflytek.ys.core.ui.AppProcessUtils;

public final class MultiDexHelper
{
    public static boolean isInstallVersionCurrent(final Context context) {
        boolean b = false;
        final SharedPreferences preferences = context.getSharedPreferences("KEY_MULTI_DEX_SHARED_PREF", Context.MODE_PRIVATE);
        // A missing entry reads as -1. For example, a stored 42 with an installed 42 gives true,
        // and nothing stored gives false.
        final int int1 = preferences.getInt("KEY_MULTI_DEX_INSTALL_VERSION_CODE", -1);
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.d("MultiDexHelper", "", ex);
        }
        if (int1 == versionCode) {
            b = true;
        }
        return b;
    }
    
    public static boolean isMultiDexProcess(final Context context) {
        final String processName = AppProcessUtils.getProcessName(context);
        boolean endsWith = false;
        // An unknown process name counts as not the multidex process.
        if (processName != null) {
            endsWith = processName.endsWith("multidex");
        }
        return endsWith;
    }
}
