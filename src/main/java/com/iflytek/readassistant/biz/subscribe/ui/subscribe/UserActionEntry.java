/*
 * One key/value string pair of a user action; the uploader drops any entry whose key or value
 * StringUtils.isEmpty reports as empty.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 用户动作实体
 */

public final class UserActionEntry {
	/**
	 * 键
	 */
	private String key;

	/**
	 * 值
	 */
	private String value;

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return "UserActionEntry{" +
				"mKey='" + key + '\'' +
				", mValue='" + value + '\'' +
				'}';
	}
}
