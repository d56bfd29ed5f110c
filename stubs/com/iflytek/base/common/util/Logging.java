// Stand-in for the maker's base library (com.iflytek.base.common.util, not served):
// debug logging to android.util.Log.
package com.iflytek.base.common.util;

import android.util.Log;

public class Logging {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
