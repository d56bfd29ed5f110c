/*
 * Reports a third-party authorisation as cancelled, failed with code and message, or successful
 * with the returned data, each time with the platform it came from.
 */
package com.iflytek.drip.passport.sdk.sns.listener;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;

/**
 * 第三方平台授权结果回调
 */
public interface SnsAuthListener {
	void onAuthCancel(SnsPlatform platform);

	void onAuthError(String errCode, String errMsg, SnsPlatform platform);

	void onAuthSuccess(Bundle data, SnsPlatform platform);
}
