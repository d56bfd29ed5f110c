/*
 * Purposes of an SMS code, each mapped to the VerifyType sent with the request;
 * VerifyType.RESET_PASSWORD has no constant here.
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 短信验证码用途，对应发送与校验时使用的验证类型
 */
public enum SmsCodeType {
	REGISTER(VerifyType.REGISTER),
	LOGIN(VerifyType.LOGIN),
	BIND_PHONE(VerifyType.BIND_PHONE);

	private final VerifyType verifyType;

	SmsCodeType(VerifyType verifyType) {
		this.verifyType = verifyType;
	}

	public VerifyType getVerifyType() {
		return verifyType;
	}
}
