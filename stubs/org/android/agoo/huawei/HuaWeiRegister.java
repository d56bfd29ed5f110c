// Stand-in for the Huawei push channel of the Umeng push SDK (org.android.agoo.huawei, not on Maven
// Central): no Huawei push service here, so registering only records itself in the log.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("HuaWeiRegister", "register (no Huawei push service here)");
    }
}
