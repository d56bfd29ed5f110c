/*
 * Read-only wrapper around a logged-in user's UserInfo; the wrapped info may be null.
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 已登录用户的会话，包装通行证用户信息
 */
public class UserSession {
	private final UserInfo userInfo;

	public UserSession(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getPhoneNumber() {
		// Null-safe: it returns null instead of throwing when there is no user info.
		return userInfo == null ? null : userInfo.getPhoneNumber();
	}
}
