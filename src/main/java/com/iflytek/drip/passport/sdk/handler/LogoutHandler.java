/*
 * Sends a logout request for one user name and passes this handler to LogoutCallback, which
 * carries the possibly null listener.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.request.action.LogoutRequest;

/**
 * 帐号注销处理
 */
public final class LogoutHandler {
	// 注销完成监听对象，可为null
	ResultListener listener;

	private String userName;

	public LogoutHandler(String userName, ResultListener listener) {
		this.userName = userName;
		this.listener = listener;
	}

	public final void logout() {
		LogoutRequest logoutRequest = new LogoutRequest();
		// The callback is attached before logout is called, so the request has somewhere to report
		// its result.
		logoutRequest.setCallback(new LogoutCallback(this));
		logoutRequest.logout(userName);
	}
}
