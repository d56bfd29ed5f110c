package com.brivono.internal;

import android.util.Log;

/**
 * Logs a caught failure with the class and method it happened in.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e, String className, String method) {
        Log.e("brivono", className + "." + method + " failed", e);
    }
}
