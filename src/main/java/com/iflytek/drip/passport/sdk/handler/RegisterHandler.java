/*
 * Registers a phone number. It turns the password into a token together with the phone, then sends
 * it through a RegisterRequest whose RegisterCallback reports to the listener held here. The
 * registration source is fixed to RegFrom.PHONE.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.PasswordEncoder;
import com.iflytek.drip.passport.sdk.model.Gender;
import com.iflytek.drip.passport.sdk.model.RegFrom;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.request.action.RegisterRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 注册处理，负责接收用户输入，并且根据用户填写的密码计算加密的密码。
 */
public final class RegisterHandler {
	// 用户注册完成监听对象，该回调由引用该注册处理对象在构造对象时指定，最终
	// 会传到账号操作处理中。
	ResultListener listener;
	
	private String phone;
	private String password;
	/**
	 * The constructor sets credential and extra to null and nothing else assigns them, so every
	 * request sends null for both.
	 */
	private Gender credential;
	private String extra;

	/**
	 * 构造函数
	 * 
	 * @param phone
	 *            待注册手机号码
	 * @param password
	 *            用户设定密码
	 * @param listener
	 *            用户注册完成回调
	 */
	public RegisterHandler(String phone, String password,
			ResultListener listener) {
		this.phone = phone;
		this.password = password;
		this.credential = null;
		this.extra = null;
		this.listener = listener;
	}

	public final void register() {
		// 构造请求
		RegisterRequest registerRequest = new RegisterRequest();
		// This is attached before register() so that the reply is routed to this handler's
		// listener.
		registerRequest.setCallback(new RegisterCallback(this));

		// 发送注册请求
		// 生成用户输入密码的密文
		String encryptPassword = PasswordEncoder.generateToken(phone, password);
		Logger.debug("RegisterHandler", "register() encryptPassword generated");
		registerRequest.register(phone, encryptPassword, RegFrom.PHONE,
				credential, extra);
	}
}
