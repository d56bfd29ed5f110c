package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.route.content.ArticleInfo;

/**
 * fun: 每日听每一项对应的events
 */
public interface DayListenArticleItemListener {

	/**
	 * fun：文章被点击
	 */
	void onArticleClick(ArticleInfo article);

	/**
	 * fun：文章播放按钮被点击
	 */
	void onArticlePlayClick(ArticleInfo article);
}
