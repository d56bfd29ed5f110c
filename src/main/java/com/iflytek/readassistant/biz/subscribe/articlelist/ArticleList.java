/*
 * Contract for the subscription article list: requestArticleInfo starts a fetch in a given
 * direction, and getArticles returns the cards held so far.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

public interface ArticleList {
	/**
	 * 获取订阅内容列表消息
	 * @param direction 请求方向
	 */
	void requestArticleInfo(int direction);

	/**
	 * 获取订阅内容列表缓存
	 */
	List<CardsInfo> getArticles();
}
