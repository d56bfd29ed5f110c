package com.iflytek.readassistant.biz.session.account;

/**
 * 登录回调接口
 */
public interface LoginCallback {
	
	/**
	 * 已登录后调用
	 */
	void onLoggedIn();

}
