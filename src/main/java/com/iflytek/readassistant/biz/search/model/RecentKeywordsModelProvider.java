/*
 * Hands out one shared recent keywords model per mode, created on first request. Each getter
 * checks for null, then checks again inside a lock on the class, so two threads cannot both build
 * a model and load the cache twice.
 */
package com.iflytek.readassistant.biz.search.model;

/**
 * 最近搜索关键字model provider
 */
public class RecentKeywordsModelProvider {
	private static RecentKeywordsModel keywordsModel;
	private static RecentKeywordsModel webKeywordsModel;

	public static RecentKeywordsModel getKeywordsModel() {
		if (keywordsModel == null) {
			synchronized (RecentKeywordsModelProvider.class) {
				if (keywordsModel == null) {
					keywordsModel = new RecentKeywordsModelImpl(SearchMode.KEYWORD_MODE);
				}
			}
		}
		return keywordsModel;
	}
	
	public static RecentKeywordsModel getWebKeywordsModel() {
		if (webKeywordsModel == null) {
			synchronized (RecentKeywordsModelProvider.class) {
				if (webKeywordsModel == null) {
					webKeywordsModel = new RecentKeywordsModelImpl(SearchMode.WEB_MODE);
				}
			}
		}
		return webKeywordsModel;
	}
}
