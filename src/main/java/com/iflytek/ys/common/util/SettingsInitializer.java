/*
 * Registers the FLYSETTING settings store with a context; DeviceUuid reads that store, so this
 * must run before it.
 */
package com.iflytek.ys.common.util;

import android.content.Context;

import com.iflytek.ys.core.settings.SettingsStore;

public final class SettingsInitializer {
    public static synchronized void init(Context context) {
        SettingsStore.init(context, "FLYSETTING");
    }
}
