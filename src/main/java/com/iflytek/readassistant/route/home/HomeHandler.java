package com.iflytek.readassistant.route.home;

/**
 * 主页模块服务接口
 */
public interface HomeHandler {

	/**
	 * home模块创建时的处理
	 */
	void handleHomeCreate();

}
