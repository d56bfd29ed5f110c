/*
 * Base for event payloads that carry a result code and a server tip; isSuccess treats only the
 * code "000000" as success.
 */
package com.iflytek.readassistant.route.event;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 事件基类，包括成功或失败
 */
public class EventBaseParam {

	private String code; // 成功为000000

	private String tip;

	private long requestId; // 请求标识

	public EventBaseParam(String code, String tip) {
		this.code = code;
		this.tip = tip;
	}

	/**
	 * 获取返回码
	 *
	 * @return 消息返回码
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * 请求失败提示
	 *
	 * @return 服务器提示信息
	 */
	public final String getTip() {
		return tip;
	}

	/**
	 * 判断请求是否成功
	 *
	 * @return
	 */
	public final boolean isSuccess() {
		// Any other code, such as "100001", counts as failure; how a null code compares depends on
		// StringUtils.equalsCharSequence.
		return StringUtils.equalsCharSequence(code, "000000");
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " (EventBaseParam){" + "code='"
				+ code + '\'' + ", tip='" + tip + '\'' + ", requestId="
				+ requestId + '}';
	}
}
