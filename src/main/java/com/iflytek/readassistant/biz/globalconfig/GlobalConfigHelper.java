/*
 * Singleton that decides when to fetch global configuration and reads the stored values. It keeps
 * the time of the last successful fetch in settings and skips the request when that time falls on
 * today. Received values are stored under keys ending in .GLOBAL_CONFIG, which getConfigValue
 * reads.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.iflytek.ys.core.settings.SettingStore;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用来处理全局配置
 *
 */
public class GlobalConfigHelper {
	private static GlobalConfigHelper instance = null;
	private long mLastCheckDate = 0L;
	/** The response helper holds its listener weakly; this keeps it until the answer comes. */
	private GlobalConfigListener mListener;

	private GlobalConfigHelper() {
		loadLastCheckDate();
	}
	
	public static GlobalConfigHelper getInstance() {
		if (instance == null) {
			synchronized (GlobalConfigHelper.class) {
				if (null == instance) {
					instance = new GlobalConfigHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * 检查是否有必要获取全局配置信息
	 */
	public void checkGlobalConfig() {

        // DateUtils.isToday compares with the device's current day. A value of 0 (never fetched)
        // or any earlier day triggers a request.
        if (!DateUtils.isToday(mLastCheckDate)) {
            Logger.info("GlobalConfigHelper", "checkGlobalConfig() request global config today");

            GlobalConfigFetcher fetcher = new GlobalConfigFetcher();
            fetcher.setListener(mListener = new GlobalConfigListenerImpl(this));
            fetcher.requestConfig();
        } else {
            Logger.debug("GlobalConfigHelper", "checkGlobalConfig today has requested, ignore");

        }


	}

	private synchronized void loadLastCheckDate() {
		mLastCheckDate = SettingStore.get("FLYSETTING").getLong("LAST_UPDATE_GLOBAL_CONFIG_TIME",
				0L);
		// A stored time in the future is clamped to now, which makes isToday true and skips
		// today's fetch.
		if (mLastCheckDate > System.currentTimeMillis()) {
			Logger.debug("GlobalConfigHelper", "lastCheckGlobalConfigTime date error,reset to now.");
			mLastCheckDate = System.currentTimeMillis();
		}
	}

	final synchronized void saveLastUpdateTime() {
		mLastCheckDate = System.currentTimeMillis();
		SettingStore.get("FLYSETTING").setLong("LAST_UPDATE_GLOBAL_CONFIG_TIME",
				mLastCheckDate);
	}

	/**
	 * Returns the value stored under key + ".GLOBAL_CONFIG", or defaultValue when key is empty or
	 * nothing is stored. If only oldKey has a value, that value is moved to the new key and oldKey
	 * is removed. Example: key "a" and stored b=1 with oldKey "b" returns 1 and leaves
	 * a.GLOBAL_CONFIG=1.
	 */
	public static String getConfigValue(String key, String oldKey, String defaultValue) {
		String value = defaultValue;
		if (!TextUtils.isEmpty(key)) {
			String globalConfigKey = key.trim() + ".GLOBAL_CONFIG";
			String storedValue = SettingStore.get("FLYSETTING").getString(globalConfigKey);
			if (storedValue == null && !TextUtils.isEmpty(oldKey)) {
				String oldValue = SettingStore.get("FLYSETTING").getString(oldKey);
				if (oldValue != null) {
					SettingStore.get("FLYSETTING").remove(oldKey);
					SettingStore.get("FLYSETTING").setString(globalConfigKey, oldValue);
				}
				storedValue = oldValue;
			}

			if (storedValue != null) {
				value = storedValue;
			}
		}
		return value;
	}

}
