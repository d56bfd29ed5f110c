/*
 * Carries a listener, user info and tag for a posted user-info callback; run passes the captured
 * info to onUserInfo when the listener is non-null.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.SdkListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;

final class UserInfoRunnable implements Runnable {
	final SdkListener listener;
	final UserInfo userInfo;
	final String tag;

	UserInfoRunnable(SdkListener listener, UserInfo userInfo, String tag) {
		this.listener = listener;
		this.userInfo = userInfo;
		this.tag = tag;
	}

	@Override
	public final void run() {		
		if(listener != null) listener.onUserInfo(userInfo);
	}
}
