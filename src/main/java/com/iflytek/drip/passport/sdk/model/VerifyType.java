/*
 * Verification code purposes; getValue gives the flowno request parameter, "1" through "4".
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 验证码业务类型，value为请求中flowno参数的值
 */
public enum VerifyType {
	REGISTER("1"),
	RESET_PASSWORD("2"),
	LOGIN("3"),
	BIND_PHONE("4");

	private final String value;

	VerifyType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
