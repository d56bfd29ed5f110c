package com.iflytek.ys.core.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings stores. Each name is one SharedPreferences file of the application.
 * {@link #init(Context, String)} gives the application context at start-up; without it the
 * current application is used.
 */
public class SettingsStore extends Settings {
    private static final Map<String, SettingsStore> STORES = new HashMap<String, SettingsStore>();
    private static Context sContext;

    private SettingsStore(Context context, String name) {
        super(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static synchronized void init(Context context, String name) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
        getInstance(name);
    }

    private static Context context() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // no application yet
            }
        }
        if (sContext == null) {
            throw new IllegalStateException("SettingsStore used before init");
        }
        return sContext;
    }

    public static synchronized SettingsStore getInstance(String name) {
        SettingsStore store = STORES.get(name);
        if (store == null) {
            store = new SettingsStore(context(), name);
            STORES.put(name, store);
        }
        return store;
    }

    public static SettingsStore getStore(String name) {
        return getInstance(name);
    }

    public static SettingsStore getSettings(String name) {
        return getInstance(name);
    }

    public static SettingsStore get(String name) {
        return getInstance(name);
    }

    public static SettingsStore of(String name) {
        return getInstance(name);
    }
}
