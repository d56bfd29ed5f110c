/*
 * One configuration parameter name and its value, as received from the server. The save task
 * stores the value in settings under the trimmed name plus .GLOBAL_CONFIG.
 */
package com.iflytek.readassistant.biz.globalconfig;

import java.io.Serializable;

/**
 * 全局配置信息
 *
 */
public final class GlobalConfigInfo implements Serializable {
	private String mParam;
	private String mValue;

	public final String getParam() {
		return mParam;
	}

	public final void setParam(String param) {
		mParam = param;
	}

	public final String getValue() {
		return mValue;
	}

	public final void setValue(String value) {
		mValue = value;
	}

	@Override
	public final String toString() {
		return "GlobalConfigInfo{" +
				"mParam='" + mParam + '\'' +
				", mValue='" + mValue + '\'' +
				'}';
	}
}
