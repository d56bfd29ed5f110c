package com.iflytek.ys.core.settings;

/**
 * Short access to the named settings stores.
 */
public final class SettingStore {
    private SettingStore() {
    }

    public static SettingsStore get(String name) {
        return SettingsStore.getInstance(name);
    }
}
