/*
 * Handles taps on a day-listen article row for DayListenArticleAdapter, using the adapter's
 * context for toasts and the adapter's cards to build queues. A tap on the row records the click
 * and stores the whole list as the detail page's readable queue. It then opens the browser on that
 * article. A tap on the play button resumes playback if the article is already the current
 * document; otherwise it replaces the play queue so that playback starts at the tapped article.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.ToastUtils;

final class ArticleActionListener implements DayListenArticleItemListener {
	final DayListenArticleAdapter adapter;
	
	ArticleActionListener(DayListenArticleAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onArticleClick(ArticleInfo article) {
		if (article == null) {
			ToastUtils.show(adapter.context, "文章为空");
			return;
		}
		
		// The click is recorded before the URL check, so it is counted even when the detail page
		// then fails to open.
		ArticleRecommender.getInstance().recordClick(article);
		
		// 链接是否为空
		String detailUrl = ArticleDetailConverter.getDetailUrl(article);
		if (StringUtils.isEmpty(detailUrl)) {
			ToastUtils.show(adapter.context, "文章详情地址为空");
			return;
		} else {
			// 设置播放队列数据
			adapter.updateReadableList(article);
			
			AndroidUtil.gotoBrowser(adapter.context, BrowserData.fromArticle(article, RouteSource.column_day_listen, FlagType.FLAG_SHOW_WITH_ACTION));
		}
	}
	
	@Override
	public final void onArticlePlayClick(ArticleInfo article) {
		if (article == null) {
			ToastUtils.show(adapter.context, "文章为空");
			return;
		}
		
		if (DocumentUtil.isCurrentDocument(article)) {
			// 同一篇文章
			DocumentManager.getInstance().resumePlay();
		} else {
			// 不同文章，重新加入队列，从当前文章开始播放
			adapter.enqueueArticles(false, article);
		}
	}
}
