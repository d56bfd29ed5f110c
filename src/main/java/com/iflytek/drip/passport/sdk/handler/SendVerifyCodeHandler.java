/*
 * Asks the server to send a verification code to a phone for a given VerifyType.
 * SendVerifyCodeCallback reports the outcome to the listener kept here.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.model.VerifyType;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.request.action.SendVerifyRequest;

public final class SendVerifyCodeHandler {
	
	// 验证码发送完成监听对象，该回调由引用该处理对象在构造对象时指定
	ResultListener listener;
	
	private String phone;
	private VerifyType verifyType;

	/**
	 * 构造函数
	 * 
	 * @param phone
	 *            手机号码
	 * @param verifyType
	 *            验证类型
	 */
	public SendVerifyCodeHandler(String phone, VerifyType verifyType,
			ResultListener listener) {
		this.phone = phone;
		this.verifyType = verifyType;
		this.listener = listener;
	}

	public final void sendVerifyCode() {
		// 构造请求
		SendVerifyRequest sendVerifyCodeRequest = new SendVerifyRequest();
		// The callback keeps a reference to this handler and reads the listener from it when the
		// reply comes.
		sendVerifyCodeRequest.setCallback(new SendVerifyCodeCallback(this));

		// 发送请求
		sendVerifyCodeRequest.sendVerifyCode(phone, verifyType);
	}
}
