/*
 * Picks an intent that opens a permission settings page for this app. A static initializer, run
 * once when the class is first used, builds a table from manufacturer key to an ordered list of
 * candidate intents, all under the single outer key "permission_detail".
 * getPermissionSettingsIntent matches Build.MANUFACTURER against those keys and returns the first
 * candidate the package manager can resolve. If none resolves, it returns the system app details
 * page from getAppDetailsIntent.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 获取权限页面intent
 * 
 */
public final class PermissionSettingsIntents {

	private static Map<String, Map<String, List<Intent>>> manufacturerIntents;
	private static Context appContext;

	static {
		manufacturerIntents = new HashMap<String, Map<String, List<Intent>>>();

		// Captured once at class load; every intent below and getAppDetailsIntent use this
		// context's package name and package manager.
		appContext = ReadAssistantApp.getAppContext();

		// 权限管理页面
		Map<String, List<Intent>> permissionIntent = new HashMap<String, List<Intent>>();
		manufacturerIntents.put("permission_detail", permissionIntent);

		// 锤子
		List<Intent> smartisan = new ArrayList<Intent>();
		addIntent(smartisan, new Intent().setClassName("com.smartisanos.securitycenter",
				"com.smartisanos.securitycenter.PackagesOverview"));
		addIntent(smartisan, new Intent().setClassName("com.smartisanos.security",
				"com.smartisanos.security.PackagesOverview"));
		// Launch intents are added only when the package is installed, since
		// getLaunchIntentForPackage returns null otherwise; they go after the explicit component
		// intents, so those are tried first.
		Intent secIntent = appContext.getPackageManager().getLaunchIntentForPackage(
				"com.smartisanos.security");
		if (secIntent != null) {
			addIntent(smartisan, secIntent);
		}
		secIntent = appContext.getPackageManager().getLaunchIntentForPackage(
				"com.smartisanos.securitycenter");
		if (secIntent != null) {
			addIntent(smartisan, secIntent);
		}
		permissionIntent.put("smartisan", smartisan);

		// 魅族
		List<Intent> meizu = new ArrayList<Intent>();
		addIntent(
				meizu,
				new Intent()
						.setClassName("com.meizu.safe",
								"com.meizu.safe.security.AppSecActivity")
						.putExtra("packageName", appContext.getPackageName()));
		addIntent(meizu, new Intent().setClassName("com.meizu.safe",
				"com.meizu.safe.permission.AppPermissionActivity"));
		permissionIntent.put("meizu", meizu);

		// oppo
		List<Intent> oppo = new ArrayList<Intent>();
		addIntent(oppo, new Intent().setClassName("com.coloros.notificationmanager",
				"com.coloros.notificationmanager.NotificationCenterActivity"));
		permissionIntent.put("oppo", oppo);

		// vivo
		List<Intent> vivo = new ArrayList<Intent>();
		addIntent(vivo, new Intent().setClassName("com.vivo.permissionmanager",
				"com.vivo.permissionmanager.activity.PurviewTabActivity"));
		addIntent(vivo, new Intent().setClassName("com.iqoo.secure",
				"com.iqoo.secure.MainActivity"));
		permissionIntent.put("vivo", vivo);

		// 小米
		List<Intent> xiaomi = new ArrayList<Intent>();
		addIntent(xiaomi, new Intent()
				.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.PermissionsEditorActivity")
				.putExtra("extra_pkgname", appContext.getPackageName()));
		addIntent(xiaomi, new Intent()
				.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.AppPermissionsEditorActivity")
				.putExtra("extra_pkgname", appContext.getPackageName()));
		Intent intent = new Intent().setClassName(
				"com.miui.securitycenter",
				"com.miui.securitycenter.permission.AppPermissionsEditor");
		// The uid extra is optional: if the package lookup fails, the intent is still added
		// without it.
		try {
			intent.putExtra(
					"extra_package_uid",
					appContext.getPackageManager()
							.getPackageInfo(appContext.getPackageName(), 0)
							.applicationInfo.uid);
		} catch (PackageManager.NameNotFoundException e2) {
			// 取不到uid时不带该参数
		}
		addIntent(xiaomi, intent);
		addIntent(xiaomi, new Intent().setClassName("com.miui.securitycenter",
				"com.miui.permcenter.MainAcitivty"));
		permissionIntent.put("xiaomi", xiaomi);
	}

	private static <T> void addIntent(List<T> list, T intent) {
		list.add(intent);
	}

	/**
	 * 获取权限intent
	 */
	public static Intent getPermissionSettingsIntent() {
		Intent intent = null;
		Map<String, List<Intent>> map = manufacturerIntents.get("permission_detail");
		if (map != null) {
			String manufacturer = Build.MANUFACTURER;

			String key = null;
			Set<String> set = map.keySet();
			// A key matches when it contains the lowercased, trimmed manufacturer, so case and
			// surrounding spaces don't matter. The first match in HashMap iteration order wins. If
			// the manufacturer is empty or nothing matches, key stays null and map.get(null)
			// yields null.
			if (!TextUtils.isEmpty(manufacturer) && !CollectionUtils.isEmpty(set)) {
				for (String m : set) {
					if (!TextUtils.isEmpty(m) && m.toLowerCase().contains(manufacturer.toLowerCase().trim())) {
						key = m;
						break;
					}
				}
			}

			List<Intent> intents = map.get(key);
			if (!CollectionUtils.isEmpty(intents)) {
				for (Intent i : intents) {
					// Candidates are tried in the order they were added. Only one that resolves to
					// an activity with MATCH_DEFAULT_ONLY is returned, so a component absent on
					// this device is skipped rather than failing at launch.
					if (ReadAssistantApp.getAppContext().getPackageManager()
                            .resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY) != null) {
						return i;
					}
				}
			}
		}
		// Reached when no key matched, the list was empty, or no candidate resolved; the app
		// details page is the fallback.
		if (intent == null) {
			intent = getAppDetailsIntent();
		}
		return intent;
	}

	/**
	 * 获取系统自带配置详情
	 */
	public static Intent getAppDetailsIntent() {
		// Built fresh on each call, already carrying NEW_TASK, and points the settings app at this
		// package through a package: URI.
		return new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				.setData(Uri.parse("package:" + appContext.getPackageName()));
	}
}
