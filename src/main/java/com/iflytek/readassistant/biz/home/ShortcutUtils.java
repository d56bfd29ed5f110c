/*
 * Adds a launcher shortcut to JumpActivity by broadcasting the install-shortcut intent. Success is
 * recorded in FLYSETTING, so later calls skip the broadcast while that flag stays set.
 * clearShortcut does nothing.
 */
package com.iflytek.readassistant.biz.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

public final class ShortcutUtils {
	private static final java.lang.String[] SHORTCUT_KEYS = new java.lang.String[] {
		"title", "iconResource" };
	private static java.lang.String cachedValue = null;
	
	/**
	 * 添加应用快捷方式
	 */
	public static void addAppShortcut(Context ctx) {
		// Any exception is logged and swallowed. A failure before the last step leaves the flag
		// unset, so the next call tries again.
		try {
			// A null context, or a flag that is already set, ends the call with no broadcast.
			if (null == ctx
					|| SettingsStore.getStore("FLYSETTING").getBoolean("key_add_shortcut_app")) {
				return;
			}

			Logger.info("ShortCutUtils", "addAppShortCut");
			java.lang.String packageName = ctx.getPackageName(); 
			java.lang.String cls = JumpActivity.class.getName();
			String appTitle = ctx.getString(R.string.readassistant_app);
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
					.fromContext(ctx,
							R.drawable.ra_ic_app_logo);
			// The launcher gets the app name, a MAIN intent aimed at JumpActivity, and the app
			// logo as the icon resource.
			Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appTitle);
			ComponentName componentName = new ComponentName(packageName,
					cls);

			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN)
					.setComponent(componentName);

			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			intent.putExtra("duplicate", false); // 不允许重复插入
			ctx.sendBroadcast(intent);

			Logger.info("ShortCutUtils", "addShortCutToDesktop: " + appTitle);
			// Set right after the broadcast is sent. The code has no way to learn whether the
			// launcher actually added the shortcut.
			SettingsStore.getStore("FLYSETTING").putBoolean("key_add_shortcut_app", true);
		} catch (Exception e) {
			Logger.error("ShortCutUtils", "", e);
		}
	}

	public static void clearShortcut() {
	}
}
