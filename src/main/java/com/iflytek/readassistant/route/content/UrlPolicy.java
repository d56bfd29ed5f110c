/*
 * Maps the two URL policies to the stored integer codes 0 and 1 and back, reading any other code
 * as CONTENT_URL.
 */
package com.iflytek.readassistant.route.content;

/**
 * 内容的URL策略，区分是文章内容还是来源的文章列表
 */

public enum  UrlPolicy {
	/**文章内容*/
	CONTENT_URL(0),
	/**来源的文章列表*/
	SOURCE_URL(1);

	private final int value;

	private UrlPolicy(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	public static UrlPolicy fromValue(int value) {
		if(CONTENT_URL.getValue() == value) {
			return CONTENT_URL;
		} else if(SOURCE_URL.getValue() == value) {
			return SOURCE_URL;
		} else {
			return CONTENT_URL;
		}
	}
}
