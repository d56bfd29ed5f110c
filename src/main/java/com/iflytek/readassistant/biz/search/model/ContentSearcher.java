package com.iflytek.readassistant.biz.search.model;

/**
 * 内容搜索接口
 */
public interface ContentSearcher {
	
	/**
	 * 发起搜索
	 */
	void search(String keyWords, SearchCategory type);

	/**
	 * 发起更多搜索
	 */
	void searchMore(String keyWords, SearchCategory type, int currentCount);

	/**
	 * 清除搜索
	 */
	void clearSearch();

}
