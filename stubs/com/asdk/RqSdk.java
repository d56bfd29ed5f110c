// Stand-in for an ad SDK (com.asdk.RqSdk, not on Maven Central): its application hooks only record
// themselves in the log.
package com.asdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class RqSdk {
    public static void applicationOnCreate(Application application) {
        Log.i("RqSdk", "applicationOnCreate");
    }

    public static void attachBaseContext(Context context) {
        Log.i("RqSdk", "attachBaseContext");
    }
}
