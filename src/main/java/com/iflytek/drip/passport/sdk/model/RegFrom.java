/*
 * Registration sources; getValue gives the regfrom request parameter, "1" through "4".
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 注册来源，value为请求中regfrom参数的值
 */
public enum RegFrom {
	PHONE("1"),
	QQ("2"),
	WEXIN("3"),
	WEIBO("4");

	private final String value;

	RegFrom(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
