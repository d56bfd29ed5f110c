/*
 * Lists the content sources, each with the string code that getCode returns.
 */
package com.iflytek.readassistant.biz.search.model;

public enum ContentSource {

	document("0"),
	explore("1"),
	subscribe("2"),
	novel("3");
	
	private String code;
	
	ContentSource(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
