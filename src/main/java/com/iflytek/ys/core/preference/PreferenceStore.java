package com.iflytek.ys.core.preference;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * Named preference files; each name is the same store as {@link SettingsStore} of that name.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SettingsStore getStore(String name) {
        return SettingsStore.getInstance(name);
    }
}
