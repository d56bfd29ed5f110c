/*
 * Holds the integer modes that choose which recent keywords list a model keeps.
 */
package com.iflytek.readassistant.biz.search.model;

/**
 * 搜索模式
 */
public final class SearchMode {

	protected SearchMode() {
	}
	/** 最近搜索关键字*/
	public static final int KEYWORD_MODE = 1;
	/** web搜索关键字*/
	public static final int WEB_MODE = 2;

	private static final int[] MODES = {KEYWORD_MODE, WEB_MODE};
}
