/*
 * Provides user info to the app and, on init, registers a listener that passes each received
 * anonymous uid to the passport SDK. getUserInfo reads from UserSessionManager.
 */
package com.iflytek.readassistant.biz.session;

import android.content.Context;

import com.iflytek.readassistant.biz.session.account.UserSessionManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.route.userinfo.UserInfoProvider;
import com.iflytek.ys.core.callback.ResultCallback;

public class SessionModuleImpl implements UserInfoProvider {

	private static final String TAG = "SessionModuleImpl";

	@Override
	public void init() {
		// Registering here means the uid is forwarded only after init has been called.
		UidManager.getInstance().addListener(new SessionUidListener(this));
	}

	@Override
	public UserInfo getUserInfo() {
		return UserSessionManager.getInstance().getUserInfo();
	}
	
	public void requestLogin(Context context, ResultCallback<UserInfo> callback) {
	}

	public void bindPhoneNumber(Context context,
			ResultCallback<String> callback) {
	}

	public void logout(ResultCallback<UserInfo> callback) {
	}
}
