/*
 * When the login check finishes, sends the page {"type":"loginSuccess","data":{"token":token}}
 * through injectWebViewClientOptionDone. The success flag is not read, so the same message goes
 * out for either outcome.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.account.LoginResultListener;

import org.json.JSONObject;

/**
 * 登录流程结束后回调js
 */
final class TokenLoginCallback implements LoginResultListener {
	final CommonUtilsJsInterface jsInterface;
	final String token;

	TokenLoginCallback(CommonUtilsJsInterface jsInterface, String token) {
		this.jsInterface = jsInterface;
		this.token = token;
	}

	@Override
	public final void onResult(boolean success) {
		JSONObject data = JsonBuilder.create().put("token", token).build();
		String jsonString = JsonBuilder.create()
				.put("type", "loginSuccess")
				.put("data", data)
				.toJsonString();
		jsInterface.injectWebViewClientOptionDone(jsonString);
	}
}
