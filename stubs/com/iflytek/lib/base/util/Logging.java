// Stand-in for the maker's base library (com.iflytek.lib.base.util, not served):
// logging to android.util.Log.
package com.iflytek.lib.base.util;

import android.util.Log;

public class Logging {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }
}
