/*
 * User-info query callback; note that onComplete reports failure here, not success.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.UserInfo;

/**
 * 用户信息回调：onUserInfo成功，onComplete失败
 */
public interface UserInfoListener {
	void onComplete();

	void onUserInfo(UserInfo userInfo);
}
