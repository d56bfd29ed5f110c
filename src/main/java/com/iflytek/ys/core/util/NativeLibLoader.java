package com.iflytek.ys.core.util;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Loads a native library; a missing library is logged, not thrown.
 */
public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    public static boolean loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            Logger.warn("NativeLibLoader", "loadLibrary()| " + name + " not loaded", e);
            return false;
        }
    }
}
