// Stand-in for the maker's base library (com.iflytek.base.common.util, not served):
// the app's version name.
package com.iflytek.base.common.util.app;

import android.content.Context;

public class AppInfo {
    public static String getVersionName() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
