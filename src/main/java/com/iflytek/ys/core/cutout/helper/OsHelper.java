/*
 * Classifies the vendor ROM from system properties into one of five fixed labels, or an empty
 * string when none match, for isEmui, isOppo and isVivo to compare. On API 26 and later the
 * properties are read live by reflection on android.os.SystemProperties; earlier versions parse
 * build.prop in the system root directory. Nothing is cached, so every isX call repeats the
 * lookup.
 */
package com.iflytek.ys.core.cutout.helper;

import android.os.Build;
import android.os.Environment;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

final class OsHelper {
	public static boolean isEmui() {
		return "sys_emui".equals(getSystemName());
	}

	public static boolean isOppo() {
		return "sys_oppo".equals(getSystemName());
	}

	public static boolean isVivo() {
		return "sys_vivo".equals(getSystemName());
	}

	private static String getSystemName() {
		String system = "";
		// Branches are tried in order and the first match wins, so a device with keys for two
		// branches gets the earlier label. Only three labels are tested by the isX methods; the
		// other two, like the empty result, make all three false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			if (!StringUtils.isEmpty((CharSequence) getSystemProperty("ro.miui.ui.version.code", ""))
					|| !StringUtils.isEmpty((CharSequence) getSystemProperty("ro.miui.ui.version.name", ""))
					|| !StringUtils.isEmpty((CharSequence) getSystemProperty("ro.miui.internal.storage", ""))) {
				system = "sys_miui";
			} else if (!StringUtils.isEmpty((CharSequence) getSystemProperty("ro.build.hw_emui_api_level", ""))
					|| !StringUtils.isEmpty((CharSequence) getSystemProperty("ro.build.version.emui", ""))
					|| !StringUtils.isEmpty((CharSequence) getSystemProperty("ro.confg.hw_systemversion", ""))) {
				system = "sys_emui";
			} else if (!StringUtils.isEmpty((CharSequence) getSystemProperty("ro.build.version.opporom", ""))) {
				system = "sys_oppo";
			} else if (!StringUtils.isEmpty((CharSequence) getSystemProperty("ro.vivo.os.version", ""))) {
				system = "sys_vivo";
			} else if (getSystemProperty("ro.build.display.id", "").toLowerCase().contains("flyme")) {
				// The test guarding this label is a case-insensitive substring match on the
				// display id, unlike the presence checks before it.
				system = "sys_flyme";
			}
		} else {
			system = getSystemFromBuildProp("");
		}

		return system;
	}

	private static String getSystemFromBuildProp(String sysName) {
		String strSystem = sysName;
		FileInputStream in = null;
		try {
			Properties prop = new Properties();
			in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
			prop.load(in);
			// A key counts here as soon as it exists in the file, even with an empty value, unlike
			// the non-empty tests in getSystemName.
			if (prop.getProperty("ro.miui.ui.version.code", null) != null
					|| prop.getProperty("ro.miui.ui.version.name", null) != null
					|| prop.getProperty("ro.miui.internal.storage", null) != null) {
				strSystem = "sys_miui";
			} else if (prop.getProperty("ro.build.hw_emui_api_level", null) != null
					|| prop.getProperty("ro.build.version.emui", null) != null
					|| prop.getProperty("ro.confg.hw_systemversion", null) != null) {
				strSystem = "sys_emui";
			} else if (prop.getProperty("ro.build.version.opporom", null) != null) {
				strSystem = "sys_oppo";
			} else if (prop.getProperty("ro.vivo.os.version", null) != null) {
				strSystem = "sys_vivo";
			} else if (getSystemProperty("ro.build.display.id", "").toLowerCase().contains("flyme")) {
				// The test guarding this label reads the live property by reflection, not the
				// parsed file.
				strSystem = "sys_flyme";
			}
		} catch (Exception e) {
			Logger.error("OSHelper", "getSystem()| error happened", e);
		} finally {
			// Closing in finally releases the file even when loading throws; close errors are
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}

		return strSystem;
	}

	private static String getSystemProperty(String key, String value) {
		String reValue = value;
		try {
			Class c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			// Any reflection failure falls back to the given default value.
			reValue = (String) get.invoke(c, key, value);
		} catch (Exception e) {
			Logger.error("OSHelper", "getSystemProperty()| error happened", e);
			reValue = value;
		}

		return reValue;
	}
}
