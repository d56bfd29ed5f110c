/*
 * Reacts when the article list asks for more items. It stops if the list presenter has been
 * released. When there is nothing more, or no network, it shows a toast and posts a runnable to
 * the main thread. Otherwise it asks ThemeDetailPresenter for the next page.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 专题详情上拉加载监听
 * 
 */
final class LoadMoreListener implements CategoryListener<ArticleSource> {

	final ThemeDetailPresenter presenter;

	LoadMoreListener(ThemeDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onRefreshState(boolean isRefreshing) {

	}

	@Override
	public final void onLoadFinished() {
		Logger.debug("ColumnHotThemeDetailPresenter",
				"onPullUp() hasMore= " + presenter.hasMore);
		if (presenter.articleListPresenter == null) {
			Logger.debug("ColumnHotThemeDetailPresenter",
					"onPullUp()| list view presenter is null");
			return;
		}
		// hasMore is written by ThemeCardsResultCallback from the last response; once it is false,
		// no further page requests are sent from here.
		if (!presenter.hasMore) {
			ToastUtils.show(ReadAssistantApp.getAppContext(), "没有更多了呢");
			TaskHandlers.getMainHandler().post(new NoMoreRunnable(this));
			return;
		}
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接");
			TaskHandlers.getMainHandler().post(new NoNetworkRunnable(this));

			return;
		}
		// 请求数据
		presenter.loadMore();
	}
}
