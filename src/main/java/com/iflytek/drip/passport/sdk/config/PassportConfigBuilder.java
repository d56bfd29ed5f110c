/*
 * Fluent builder for PassportConfig: each setter stores one value and returns this, so calls can
 * be chained in any order. Fields never set stay null, and debug stays false.
 */
package com.iflytek.drip.passport.sdk.config;

/**
 * 通行证SDK配置构造器
 */
public final class PassportConfigBuilder {
	String appId;
	String channel;
	boolean debug;
	String qqAppId;
	String wechatAppId;
	String weiboAppKey;
	String weiboRedirectUrl;

	public PassportConfigBuilder setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public PassportConfigBuilder setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public PassportConfigBuilder setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public PassportConfigBuilder setQqAppId(String qqAppId) {
		this.qqAppId = qqAppId;
		return this;
	}

	public PassportConfigBuilder setWechatAppId(String wechatAppId) {
		this.wechatAppId = wechatAppId;
		return this;
	}

	public PassportConfigBuilder setWeiboAppKey(String weiboAppKey) {
		this.weiboAppKey = weiboAppKey;
		return this;
	}

	public PassportConfigBuilder setWeiboRedirectUrl(String weiboRedirectUrl) {
		this.weiboRedirectUrl = weiboRedirectUrl;
		return this;
	}

	/**
	 * Each call returns a new PassportConfig holding the builder's values at that moment; the
	 * builder can be reused afterwards.
	 */
	public PassportConfig build() {
		return new PassportConfig(this);
	}
}
