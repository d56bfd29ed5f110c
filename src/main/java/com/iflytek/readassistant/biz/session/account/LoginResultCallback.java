/*
 * Adapts a LoginResultListener to the queued LoginCallback, so a completed login reaches it as
 * onResult(true).
 */
package com.iflytek.readassistant.biz.session.account;

/**
 * 登录结果回调
 */
final class LoginResultCallback implements LoginCallback {

	final LoginResultListener listener;

	LoginResultCallback(LoginResultListener resultListener) {
		this.listener = resultListener;
	}

	@Override
	public final void onLoggedIn() {
		this.listener.onResult(true);
	}

}
