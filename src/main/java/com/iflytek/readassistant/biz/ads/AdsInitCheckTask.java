/*
 * Delayed recheck that calls onAdsReady if the ad SDK reports itself configured and
 * onAdsUnavailable otherwise. It checks once and does not reschedule itself.
 */
package com.iflytek.readassistant.biz.ads;

import android.app.Activity;

import com.veldaro.sdk.ad.APAD;

final class AdsInitCheckTask implements Runnable {

	final AdsManager adsManager;
	final Activity activity;
	final AdsCallback adsCallback;

	AdsInitCheckTask(AdsManager adsManager, Activity activity, AdsCallback adsCallback) {
		this.adsManager = adsManager;
		this.activity = activity;
		this.adsCallback = adsCallback;
	}

	@Override
	public void run() {
		if (APAD.isConfigured(activity.getApplicationContext())) {
			// 初始化完成
			if (adsCallback!= null) {
				adsCallback.onAdsReady();
			}
		} else {
			// 未完成
			if (adsCallback != null) {
				adsCallback.onAdsUnavailable();
			}
		}
	}

}
