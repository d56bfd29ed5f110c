/*
 * Immutable SDK settings: app id, channel, debug flag, and the QQ, WeChat and Weibo app keys and
 * redirect URL.
 */
package com.iflytek.drip.passport.sdk.config;

/**
 * 通行证SDK配置，由PassportConfigBuilder生成
 */
public final class PassportConfig {
	final String appId;
	final String channel;
	final boolean debug;
	final String qqAppId;
	final String wechatAppId;
	final String weiboAppKey;
	final String weiboRedirectUrl;

	/**
	 * Copies the builder's fields at construction, so later builder setter calls do not change a
	 * config that was already built.
	 */
	PassportConfig(PassportConfigBuilder builder) {
		this.appId = builder.appId;
		this.channel = builder.channel;
		this.debug = builder.debug;
		this.qqAppId = builder.qqAppId;
		this.wechatAppId = builder.wechatAppId;
		this.weiboAppKey = builder.weiboAppKey;
		this.weiboRedirectUrl = builder.weiboRedirectUrl;
	}

	public String getAppId() {
		return appId;
	}

	public String getChannel() {
		return channel;
	}

	public boolean isDebug() {
		return debug;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public String getWechatAppId() {
		return wechatAppId;
	}

	public String getWeiboAppKey() {
		return weiboAppKey;
	}

	public String getWeiboRedirectUrl() {
		return weiboRedirectUrl;
	}
}
