/*
 * Lists the searchable categories, each with the request code sent to the server and a display
 * label.
 */
package com.iflytek.readassistant.biz.search.model;

/**
 * 内容搜索类别
 */
public enum SearchCategory {
	
	subscribe("2", "公众号"),
	article("1", "文章"),
	novel("6", "小说");
	
	private String code;
	
	private String label;
	
	SearchCategory(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public final String getCode() {
		return code;
	}

	public final String getLabel() {
		return label;
	}
	
}
