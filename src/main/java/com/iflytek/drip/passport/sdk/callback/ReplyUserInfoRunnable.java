/*
 * Captures a listener and user info at post time so onUserInfo can run later from the handler; the
 * listener is called without a null check.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.UserInfoListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;

final class ReplyUserInfoRunnable implements Runnable {
	final UserInfoListener listener;
	final UserInfo userInfo;

	ReplyUserInfoRunnable(UserInfoListener listener, UserInfo userInfo) {
		this.listener = listener;
		this.userInfo = userInfo;
	}

	@Override
	public final void run() {
		listener.onUserInfo(userInfo);
	}
}
