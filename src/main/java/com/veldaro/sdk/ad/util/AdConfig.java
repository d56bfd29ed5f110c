/*
 * Ad settings read from the cached "AdConfig" entry of ConfigCache. getInstance rebuilds the
 * object on each call, but it swaps the shared static instance and reparses its map only when the
 * MD5 differs, so repeated calls on unchanged config keep the parsed instance. Every static getter
 * reads that shared instance and swallows any exception, falling back to null or a fixed default.
 * So before the first getInstance call, or with a missing key or a non-numeric value, callers get
 * the defaults rather than an error. Numeric settings are clamped to fixed ranges.
 */
package com.veldaro.sdk.ad.util;

import android.content.Context;

import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.ConfigData;

import java.util.Map;

public final class AdConfig extends ConfigData {
	private static AdConfig instance;

	private AdConfig(ConfigData configData) {
		super(configData.getConfigObject(), configData.getConfigMD5());
	}

	/**
	 * The fresh object is thrown away when its MD5 matches, so the returned instance is the one
	 * parsed earlier.
	 */
	public static AdConfig getInstance(Context context) {
		ConfigData configData = ConfigCache.getConfig(context, "AdConfig");
		AdConfig self = new AdConfig(configData);
		if (!self.isSameMd5(instance)) {
			instance = self;
			self.parseConfigMap();
		}
		return instance;
	}

	/**
	 * True only when the "ad" value's text parses to exactly 1; "0", "2", a missing key or no
	 * instance give false.
	 */
	public static boolean isAdEnabled() {
		try {
			int value = Integer.parseInt(instance.getConfigMap().get("ad").toString());
			return value == 1;
		} catch (Exception e) {
		}
		return false;
	}

	public static Map<String, Object> getAdSlots() {
		Map<String, Object> result = null;
		try {
			Map<String, Object> configMap = instance.getConfigMap();
			result = (Map<String, Object>) configMap.get("ad_mediation_config");
			result = (Map<String, Object>) result.get("ad_slots");
		} catch (Exception e) {
		}
		return result;
	}

	public static Map<String, Object> getMediationConfig() {
		Map<String, Object> result = null;
		try {
			Map<String, Object> configMap = instance.getConfigMap();
			result = (Map<String, Object>) configMap.get("ad_mediation_config");
		} catch (Exception e) {
		}
		return result;
	}

	public static String getTcashId() {
		String result = null;
		try {
			result = getMediationConfig().get("tcash_id").toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String getVivoId() {
		String result = null;
		try {
			result = getMediationConfig().get("vivo_id").toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String getOppoId() {
		String result = null;
		try {
			result = getMediationConfig().get("oppo_id").toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String getXiaomiId() {
		String result = null;
		try {
			result = getMediationConfig().get("xiaomi_id").toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String getAdmobId() {
		String result = null;
		try {
			result = getMediationConfig().get("admob_id").toString();
		} catch (Exception e) {
		}
		return result;
	}

	private static Map<String, Object> getAdConfig() {
		Map<String, Object> result = null;
		try {
			result = (Map<String, Object>) instance.getConfigMap().get("ad_config");
		} catch (Exception e) {
		}
		return result;
	}

	private static Map<String, Object> getNativeConfig() {
		Map<String, Object> result = null;
		try {
			result = (Map<String, Object>) instance.getConfigMap().get("ad_native_config");
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Default 1 and floor 1: "0" or "-5" become 1, while "7" stays 7.
	 */
	public static int getAdConfigInt(String key) {
		int value = 1;
		try {
			value = Integer.parseInt(getAdConfig().get(key).toString());
			value = Math.max(1, value);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Default 30 when missing or unparsable; a parsed value below 1 is raised to 1.
	 */
	public static int getBannerRefreshInterval() {
		int value = 30;
		try {
			value = Integer.parseInt(getAdConfig().get("ad_banner_refresh_interval").toString());
			value = Math.max(1, value);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Same as getAdConfigInt, but defaulting to 10 when the value can't be read.
	 */
	public static int getAdConfigIntDefault(String key) {
		int value = 10;
		try {
			value = Integer.parseInt(getAdConfig().get(key).toString());
			value = Math.max(1, value);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Enabled unless the value parses to 0 or less; a missing or non-numeric value counts as
	 * enabled.
	 */
	public static boolean isAdConfigEnabled(String key) {
		boolean enabled = true;
		try {
			enabled = Integer.parseInt(getAdConfig().get(key).toString()) > 0;
		} catch (Exception e) {
		}
		return enabled;
	}

	public static String getNativeRequestApi() {
		String result = null;
		try {
			result = getNativeConfig().get("ad_native_reqapi").toString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Clamped to 10..60: "5" gives 10, "90" gives 60, and the default is 10.
	 */
	public static int getRequestTimeout() {
		int value = 10;
		try {
			value = Integer.parseInt(getAdConfig().get("ad_request_timeout").toString());
			value = Math.max(10, Math.min(60, value));
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Clamped to 1..10 with default 3; the show time below uses the same rule.
	 */
	public static int getSplashWaitTime() {
		int value = 3;
		try {
			value = Integer.parseInt(getAdConfig().get("ad_splash_wait_time").toString());
			value = Math.max(1, Math.min(10, value));
		} catch (Exception e) {
		}
		return value;
	}

	public static int getSplashShowTime() {
		int value = 3;
		try {
			value = Integer.parseInt(getAdConfig().get("ad_splash_show_time").toString());
			value = Math.max(1, Math.min(10, value));
		} catch (Exception e) {
		}
		return value;
	}

	public static String getZkId() {
		String result = null;
		try {
			result = getMediationConfig().get("zk_id").toString();
		} catch (Exception e) {
		}
		return result;
	}

	private static Map<String, Object> getAdSlot(String productId) {
		Map<String, Object> adSlots = getAdSlots();
		if (adSlots == null) {
			return null;
		}
		Map<String, Object> result = null;
		try {
			result = (Map<String, Object>) adSlots.get(productId);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Reads the slot map twice; a slot without "ad_type" or a non-map entry gives null.
	 */
	public static String getAdType(String productId) {
		String result = null;
		if (getAdSlots() != null) {
			try {
				Map<String, Object> slot = (Map<String, Object>) getAdSlots().get(productId);
				result = slot.get("ad_type").toString();
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static Map<String, Object> getMediation(String strId) {
		Map<String, Object> slot = getAdSlot(strId);
		if (slot == null) {
			return null;
		}
		Map<String, Object> result = null;
		try {
			result = (Map<String, Object>) slot.get("ad_mediation");
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Allowed unless the slot's ad_mediation holds a String toutiao_video_network_limit other than
	 * "1" after trimming: " 1 " allows and "0" forbids. No slot, no key or a non-String value
	 * leave it allowed, the last through the caught cast failure.
	 */
	public static boolean isToutiaoVideoNetworkAllowed(String productId) {
		boolean allowed = true;
		Map<String, Object> adSlot = getAdSlot(productId);
		if (adSlot == null) {
			return true;
		}

		try {
			Map<String, Object> adMediation = (Map<String, Object>) adSlot.get("ad_mediation");
			String value = (String) adMediation.get("toutiao_video_network_limit");
			if (value != null && !value.trim().equals("1")) {
				allowed = false;
			}
		} catch (Exception e) {
		}
		return allowed;
	}
}
