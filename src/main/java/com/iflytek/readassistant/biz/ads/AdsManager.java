/*
 * Singleton that decides, through AdsCallback, whether a slot may show ads. A slot passes only if
 * it is listed in the comma-separated "ads_config" global setting, the activity is non-null, the
 * required permissions are granted and a network is available; any failure ends in
 * onAdsUnavailable. It then initializes the ad SDK and calls onAdsReady at once if configured.
 * Otherwise it posts an AdsInitCheckTask to the main handler to recheck after 1000 ms. The static
 * methods forward application lifecycle calls to the SDK loader.
 */
package com.iflytek.readassistant.biz.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.veldaro.sdk.ad.APAD;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.permission.PermissionManager;
import com.iflytek.readassistant.dependency.permission.RequiredPermissions;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告业务管理
 */
public class AdsManager {

	private static final String TAG = "AdsManager";

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile AdsManager instance;

	public static AdsManager getInstance() {
		if (instance == null) {
			synchronized (AdsManager.class) {
				if (instance == null) {
					instance = new AdsManager();
				}
			}
		}
		return instance;
	}

	private AdsManager() {
	}

	public static void initSdk(Application application) {
		com.veldaro.sdk.core.ModuleApplicationLoader.dispatchApplicationCreate(application);
	}

	public static void initSdkWithContext(Context context) {
		com.veldaro.sdk.core.ModuleApplicationLoader.dispatchAttachBaseContext(context);
	}

	public static void destroy() {
		com.veldaro.sdk.core.ModuleApplicationLoader.instantiateInvokers();
	}

	/**
	 * 获取广告
	 */
	public void prepareAdsEnvironment(Activity activity, String slotId, AdsCallback adsCallback) {
		String adsConfig = GlobalConfigHelper.getInstance().getConfigValue("ads_config", null, null);
		Logger.debug(TAG, "prepareAdsEnvironment() ads config = " + adsConfig);
		if (TextUtils.isEmpty(adsConfig)) {
			Logger.debug(TAG, "prepareAdsEnvironment() ads config is empty, ignore");
			adsCallback.onAdsUnavailable();
			return;
		}
		List<String> slots = new ArrayList<String>();
		try {
			// Example: config "splash,banner" opens slot "banner". split keeps spaces, so "splash,
			// banner" yields " banner" and slot "banner" would not match.
			slots = Arrays.asList(adsConfig.split(","));
		} catch (Exception e) {
			Logger.error(TAG, "prepareAdsEnvironment()",e);
		}
		// 仅开放策略中给出的广告位
		if (!slots.contains(slotId)) {
			Logger.debug(TAG, "prepareAdsEnvironment() slotId " + slotId + " not open, ignore");
			adsCallback.onAdsUnavailable();
			return;
		}
		if (activity == null) {
			Logger.debug(TAG, "prepareAdsEnvironment() activity is null");
			adsCallback.onAdsUnavailable();
			return;
		}
		// 是否已经获取了必要权限
		if (!PermissionManager.hasPermissions(activity.getApplicationContext(),
				RequiredPermissions.REQUIRED_PERMISSIONS)) {
			Logger.debug(TAG, "prepareAdsEnvironment() permissions not granted");
			adsCallback.onAdsUnavailable();
			return;
		}

		// 是否有网
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.debug(TAG, "prepareAdsEnvironment() network is not available");
			adsCallback.onAdsUnavailable();
			return;
		}
		com.veldaro.sdk.core.APCore.disableAutoRequestPermission();
		APAD.disable();
		// Initialization runs only after every gate above has passed, and configuration is checked
		// right after it.
		APAD.initialize(activity.getApplicationContext(), "YOUR_APP_ID","YOUR_APP_KEY");
		// 检测广告初始化状态
		if (APAD.isConfigured(activity.getApplicationContext())) {
			// 初始化完成
			Logger.debug(TAG, "onGranted() ads sdk has init success, request ads now");
			adsCallback.onAdsReady();
		} else {
			// 未完成，延时再检测
			TaskHandlers.getMainHandler().postDelayed(new AdsInitCheckTask(this, activity, adsCallback),
					1000);
		}
		
	}

}
