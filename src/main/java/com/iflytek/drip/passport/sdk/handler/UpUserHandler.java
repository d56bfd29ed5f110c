/*
 * Updates an account from a UserUpdateInfo, first turning any new password into a token, and lets
 * UpUserCallback report the result to the listener held here.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.callback.PasswordEncoder;
import com.iflytek.drip.passport.sdk.model.UserUpdateInfo;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.request.action.UpUserRequest;

public final class UpUserHandler {
	
	// 账户更新完成监听对象，该回调由引用该更新处理对象在构造对象时指定
	ResultListener listener;

	// 待更新用户
	private UserUpdateInfo userInfo;

	public UpUserHandler(UserUpdateInfo userInfo, ResultListener listener) {
		this.userInfo = userInfo;
		this.listener = listener;
	}

	public final void upUser() {
		// 构造请求
		UpUserRequest upUserRequest = new UpUserRequest();
		upUserRequest.setCallback(new UpUserCallback(this));

		// 生成用户输入密码的密文
		if (!TextUtils.isEmpty(userInfo.getPassword())) {
			userInfo.setEncryptPassword(PasswordEncoder.generateToken(userInfo
					.getAccount(), userInfo.getPassword()));
		}

		// 更新账户
		upUserRequest.updateUserInfo(userInfo);
	}
}
