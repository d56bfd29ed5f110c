/*
 * Login callback with four outcomes: success with user info, failure with code and text, cancel,
 * and third-party authorisation.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.UserInfo;

/**
 * 登录回调：onUserInfo登录成功，onResult失败（错误码与描述），onComplete取消，onBundle第三方授权成功
 */
public interface SdkListener {
	void onUserInfo(UserInfo userInfo);

	void onComplete();

	void onResult(String code, String text);

	void onBundle();
}
