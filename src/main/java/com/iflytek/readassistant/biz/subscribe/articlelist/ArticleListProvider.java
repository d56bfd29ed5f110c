/*
 * Creates the single ArticleListImpl lazily with double-checked locking; the volatile field makes
 * the fully built instance visible to other threads.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

/**
 * 订阅内容列表管理器
 */
public final class ArticleListProvider {
	private static volatile ArticleList instance;

	public static ArticleList getInstance() {
		if (instance == null) {
			synchronized (ArticleListProvider.class) {
				if (instance == null) {
					instance = new ArticleListImpl();
				}
			}
		}
		return instance;
	}
}
