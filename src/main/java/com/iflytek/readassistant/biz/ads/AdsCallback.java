/*
 * Callbacks telling a caller whether ads may now be requested.
 */
package com.iflytek.readassistant.biz.ads;

public interface AdsCallback {
	/**
	 * 广告不可用
	 */
	void onAdsUnavailable();
	/**
	 * 可以请求广告了
	 */
	void onAdsReady();
}
