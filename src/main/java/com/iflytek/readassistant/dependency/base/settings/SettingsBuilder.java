/*
 * Fluent builder that sets mode, flag and otherFlag on one ActivityBaseConfig and hands it out
 * through getConfig. Each setter writes straight into that instance, so a config returned earlier
 * still sees later setter calls.
 */
package com.iflytek.readassistant.dependency.base.settings;

/**
 * 配置信息构造器
 *
 */
public final class SettingsBuilder {
	private ActivityBaseConfig config;
	public SettingsBuilder(){
		config = new ActivityBaseConfig((byte) 0);
	}
	public final SettingsBuilder setMode(int mode){
		config.mode = mode;
		return this;
	}
	public final SettingsBuilder setFlag(boolean flag){
		config.flag = flag;
		return this;
	}
	public final SettingsBuilder setOtherFlag(boolean flag){
		config.otherFlag = flag;
		return this;
	}
	public final ActivityBaseConfig getConfig(){
		return config;
	}
}
