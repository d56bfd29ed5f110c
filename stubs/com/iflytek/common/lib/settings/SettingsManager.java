// Stand-in for the maker's common library (com.iflytek.common, not served):
// named settings stores kept in the app's SharedPreferences of the same name.
package com.iflytek.common.lib.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsManager {
    private final String name;

    private SettingsManager(String name) {
        this.name = name;
    }

    public static SettingsManager getInstance(String name) {
        return new SettingsManager(name);
    }

    private SharedPreferences prefs() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
