/*
 * Checks a code the user entered against the server for a phone and VerifyType. VerifyCodeCallback
 * then reports success or the error to the listener kept here.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.model.VerifyType;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.request.action.VerifyCodeRequest;

public final class VerifyCodeHandler {
	
	// 校验完成监听对象，该回调由引用该校验处理对象在构造对象时指定
	ResultListener listener;

	private String phone;
	private String code;
	private VerifyType verifyType;

	/**
	 * 构造函数
	 * 
	 * @param phone
	 *            手机号码
	 * @param code
	 *            验证码
	 */
	public VerifyCodeHandler(String phone, String code, VerifyType verifyType,
			ResultListener listener) {
		this.phone = phone;
		this.code = code;
		this.verifyType = verifyType;
		this.listener = listener;
	}

	public final void verifyCode() {
		// 构造请求
		VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
		// The callback is attached before sending and reads the listener through this handler when
		// the reply comes.
		verifyCodeRequest.setCallback(new VerifyCodeCallback(this));

		// 发送请求
		verifyCodeRequest.verifyCode(phone, code, verifyType);
	}
}
