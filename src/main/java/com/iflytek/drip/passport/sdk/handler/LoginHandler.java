/*
 * Starts a phone login by building a LoginRequest whose LoginCallback reports back to the listener
 * stored here. For password logins the password is turned into a token together with the account
 * before sending. For code logins the code is sent as given.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.PasswordEncoder;
import com.iflytek.drip.passport.sdk.model.LoginMode;
import com.iflytek.drip.passport.sdk.listener.PassportListener;
import com.iflytek.drip.passport.sdk.request.action.LoginRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 帐号登录处理，负责接收用户输入，并且根据登录方式实现登录
 */
public final class LoginHandler {
	
	// 用户登录完成监听对象，该回调由引用该类的对象在构造对象时指定，最终
	// 会传到账号操作处理中。
	PassportListener listener;
	
	private String account; // 用户帐号
	private String password; // 用户输入密码
	private LoginMode loginType; // 登录类型
	
	/**
	 * 构造函数
	 * 
	 * @param account
	 *            要登录的帐号
	 * @param password
	 *            要登录的密码，对于动态密码登录，则这里指动态密码
	 * @param loginType
	 *            登录类型
	 * @param listener
	 *            用户登录完成回调
	 */
	public LoginHandler(String account, String password, LoginMode loginType,
			PassportListener listener) {
		this.account = account;
		this.password = password;
		this.loginType = loginType;
		// The listener is package-private so that LoginCallback can read it through its handler
		// reference.
		this.listener = listener;
	}

	/**
	 * 处理登录，负责生成密码的密文，发送登录请求，并在回调收到响应时开始解析
	 */
	public final void login() {
		// 创建请求
		LoginRequest loginRequest = new LoginRequest();
		// The callback must be attached before either send call, so the response has a receiver.
		loginRequest.setCallback(new LoginCallback(this));

		// 发送登录请求
		if (loginType == LoginMode.PHONE_WITH_PASSWORD) {
			// 生成用户输入密码的密文
			String encryptPassword = PasswordEncoder.generateToken(account,
					password);
			Logger.debug("LoginHandler", "register() encryptPassword generated");

			// Only the token derived from account and password is passed to the request, not the
			// plain password.
			loginRequest.sendWithPassword(account, encryptPassword);
		} else if (loginType == LoginMode.PHONE_CODE) {
			// For code login the password field holds the one-time code, sent unencoded. Any other
			// mode sends no request, so the listener is never notified.
			loginRequest.sendWithCode(account, password);
		}
	}
}
