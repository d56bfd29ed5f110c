/*
 * Sends debug and info messages to Android's Log with each tag prefixed by "FontChange_", all
 * gated by one static flag; with the flag off nothing is logged and each method returns 0.
 */
package com.iflytek.ys.common.font.base.log;

import android.util.Log;

public final class FontLog
{
    protected static boolean enabled = true;

    public static int debug(final String tag, final String msg) {
        return (enabled) ? Log.d("FontChange_" + tag, msg) : 0;
    }

    public static int debugWithError(final String tag, final String msg, final Throwable error) {
        return (FontLog.enabled) ? Log.d("FontChange_" + tag, msg, error) : 0;
    }

    public static int info(final String tag, final String msg) {
        return (FontLog.enabled) ? Log.i("FontChange_" + tag, msg) : 0;
    }
}
