package com.iflytek.drip.passport.sdk.sns.platform;

/** 
 * 第三方平台类型。 
 */
public enum SnsPlatform {
	/**
	 * 腾讯QQ
	 */
	QQ,
	/**
	 * 微信
	 */
	WEIXIN,
	/**
	 * 微博
	 */
	WEIBO
}
