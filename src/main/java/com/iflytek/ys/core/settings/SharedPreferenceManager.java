package com.iflytek.ys.core.settings;

/**
 * A named settings file (the same SharedPreferences file as {@link SettingsStore} of that name).
 */
public final class SharedPreferenceManager extends Settings {

    private SharedPreferenceManager(SettingsStore store) {
        super(store.preferences());
    }

    public static SharedPreferenceManager getInstance(String name) {
        return new SharedPreferenceManager(SettingsStore.getInstance(name));
    }
}
