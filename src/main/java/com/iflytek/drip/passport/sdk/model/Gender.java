/*
 * Gender values; getValue is the string sent as the gender request parameter ("0", "1", "2").
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 性别，value为请求中gender参数的值
 */
public enum Gender {
	UNKNOWN("0"),
	MALE("1"),
	FEMALE("2");

	private final String value;

	Gender(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
