/*
 * Login methods; getValue gives the mode request parameter, "1" through "5".
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 登录方式，value为请求中mode参数的值
 */
public enum LoginMode {
	PHONE_WITH_PASSWORD("1"),
	PHONE_CODE("2"),
	QQ("3"),
	WEXIN("4"),
	WEIBO("5");

	private final String value;

	LoginMode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
