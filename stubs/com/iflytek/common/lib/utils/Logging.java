// Stand-in for the maker's common library (com.iflytek.common, not served):
// debug logging to android.util.Log.
package com.iflytek.common.lib.utils;

import android.util.Log;

public class Logging {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
