package com.iflytek.ys.core.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Names of the app's processes: the main process has the package name, the others
 * "package:name".
 */
public final class AppProcessUtils {
    private static String sProcessName;

    private AppProcessUtils() {
    }

    public static synchronized String getProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if ((name == null || name.length() == 0) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if ((name == null || name.length() == 0) && context != null) {
            name = context.getPackageName();
        }
        sProcessName = name;
        return name;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        return name != null && name.equals(context.getPackageName());
    }

    /** Whether this is the process "package:suffix". */
    public static boolean isNamedProcess(Context context, String suffix) {
        if (context == null || suffix == null) {
            return false;
        }
        String name = getProcessName(context);
        return name != null && name.equals(context.getPackageName() + ":" + suffix);
    }
}
