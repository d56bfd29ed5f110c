/*
 * Status bar settings kept in package-private fields, which only code in this package can write,
 * and read through three final getters.
 */
package com.iflytek.readassistant.dependency.base.settings;

/**
 * Activity状态栏配置：状态栏颜色、是否浅色模式（深色图标）、是否显示阴影。
 * 由SettingsBuilder创建和修改。
 */
public final class ActivityBaseConfig {
	/** 状态栏颜色 */
	int mode;
	/** 浅色模式 */
	boolean flag;
	/** 阴影 */
	boolean otherFlag;

	ActivityBaseConfig(byte unused) {
	}

	public final int getStatusBarColor() {
		return mode;
	}

	public final boolean isLightMode() {
		return flag;
	}

	public final boolean isFmShadow() {
		return otherFlag;
	}
}
