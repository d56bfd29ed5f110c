/*
 * Reports success, or failure with an error code and message, for an SDK operation.
 */
package com.iflytek.drip.passport.sdk.callback;

/**
 * SdkConfig操作结果回调
 */
public interface SdkCallback {
	void onSuccess();

	void onError(String errorCode, String errorMsg);
}
