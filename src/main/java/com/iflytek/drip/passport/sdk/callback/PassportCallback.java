/*
 * Callback for passport refresh and re-query; every method defaults to doing nothing, so an
 * implementer overrides only the pair the call it uses reports through.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.model.PassportInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;

/**
 * 通行证信息刷新回调。refreshPassport回调onSuccess/onFailure，按用户刷新时回调onLoginSuccess/onLoginFailed。
 */
public interface PassportCallback {
	default void onSuccess(PassportInfo passportInfo) {
	}

	default void onFailure() {
	}

	default void onLoginSuccess(UserInfo user) {
	}

	default void onLoginFailed() {
	}
}
