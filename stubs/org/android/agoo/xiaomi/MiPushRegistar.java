// Stand-in for the Xiaomi push channel of the Umeng push SDK (org.android.agoo.xiaomi, not on Maven
// Central): no Xiaomi push service here, so registering only records itself in the log.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "register (no Xiaomi push service here)");
    }
}
