/*
 * Keeps the settings store name in static state; setSettingName must run before getSettings, which
 * throws IllegalStateException until then.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsStore;

public final class SettingStore {
	private static String settingName;

	public static void setSettingName(Context context, String name) {
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("settingName can't be empty");
		}
		// The store is initialised before the name is recorded, so a failing init leaves
		// getSettings still refusing.
		SettingsStore.init(context, name);
		settingName = name;
	}

	public static SettingsStore getSettings() {
		if (TextUtils.isEmpty(settingName)) {
			throw new IllegalStateException("settingName not initialized");
		}
		return SettingsStore.getInstance(settingName);
	}
}
