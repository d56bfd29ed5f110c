// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (not on Maven Central): keeps the settings given
// and records the init in the log (tag "UMConfigure").
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static boolean encryptEnabled;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i("UMConfigure", "init channel=" + channel + " deviceType=" + deviceType + " log=" + logEnabled
                + " encrypt=" + encryptEnabled);
    }

    public static boolean isInit() {
        return initialized;
    }
}
