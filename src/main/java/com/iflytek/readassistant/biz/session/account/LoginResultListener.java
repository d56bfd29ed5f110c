package com.iflytek.readassistant.biz.session.account;

/**
 * 登录结果监听器
 */
public interface LoginResultListener {
	
	/**
	 * 登录结果
	 * @param isLoggedIn
	 *            true - 经登录流程登录成功，false - 用户此前已登录
	 */
	void onResult(boolean isLoggedIn);

}
