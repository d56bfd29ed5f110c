package com.iflytek.readassistant.biz.session.account;

/**
 * 登录检查回调接口，用户已登录时回调
 */
public interface NotLoggedInCallback {
	
	/**
	 * 用户已登录时调用
	 */
	void onNotLoggedIn();

}
