/*
 * Holds the one shared session, created eagerly when this class initializes.
 */
package com.iflytek.readassistant.biz.session.account;

/**
 * 用户会话线程安全持有类
 */
final class UserSessionHolder {
	
	static UserSessionManager instance = new UserSessionManager();

}
