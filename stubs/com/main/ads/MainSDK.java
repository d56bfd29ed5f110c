// Stand-in for an ad SDK (com.main.ads.MainSDK, not on Maven Central): init only records itself in the log.
package com.main.ads;

import android.content.Context;
import android.util.Log;

public class MainSDK {
    public static void init(Context context) {
        Log.i("MainSDK", "init");
    }
}
