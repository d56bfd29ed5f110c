package com.iflytek.ys.common.base;

import android.content.Context;

import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * Start-up of the common library: gives the application context to the helpers that read device
 * and network state (NetworkUtils).
 */
public final class CommonLibrary {
    private CommonLibrary() {
    }

    public static void init(Context context) {
        NetworkUtils.init(context);
    }
}
