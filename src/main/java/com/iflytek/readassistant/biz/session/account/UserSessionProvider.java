/*
 * Hands out the holder's shared session, typed as the UserSession interface.
 */
package com.iflytek.readassistant.biz.session.account;

/**
 * 用户会话单例提供者
 */
public final class UserSessionProvider {

	public static UserSession getInstance() {
		return UserSessionHolder.instance;
	}
}
