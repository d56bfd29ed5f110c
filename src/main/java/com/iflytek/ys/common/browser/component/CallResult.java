/*
 * Code and message pair that is quoted with JSONObject.quote at construction and rendered by
 * toJson as an object string.
 */
package com.iflytek.ys.common.browser.component;

import org.json.JSONObject;

/**
 * 执行结果
 *
 */
public final class CallResult {

	private String code;

	private String message;

	/**
	 * Defaults both code and message to OK.
	 */
	public CallResult() {
		this.code = JSONObject.quote("OK");
		this.message = JSONObject.quote("OK");
	}

	public CallResult(String code, String message) {
		this.code = JSONObject.quote(code);
		this.message = JSONObject.quote(message);
	}

	public String toJson() {
		return "{code:" + this.code + ",message:" + this.message + "}";
	}
}
