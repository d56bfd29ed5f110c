package com.iflytek.readassistant.route.userinfo;

import com.iflytek.readassistant.route.content.UserInfo;

/**
 * @ingroup BusinessModule
 * @brief App用户信息提供者，输出当前App账号对应用户详细信息
 */
public interface UserInfoProvider {

	/**
	 * 初始化用户数据
	 */
	void init();

    /**
     * 获取当前App用户信息
     */
    UserInfo getUserInfo();

}
