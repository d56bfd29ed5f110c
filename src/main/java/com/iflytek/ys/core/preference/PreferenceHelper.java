package com.iflytek.ys.core.preference;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * Named preference files; each name is the same store as {@link SettingsStore} of that name.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static SettingsStore getInstance(String name) {
        return SettingsStore.getInstance(name);
    }

    public static SettingsStore get(String name) {
        return SettingsStore.getInstance(name);
    }
}
