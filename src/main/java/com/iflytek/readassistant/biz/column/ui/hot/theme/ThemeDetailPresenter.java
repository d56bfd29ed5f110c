/*
 * Drives paging for the theme detail page. loadMore sends the theme id, lastCursor and minCardTime
 * to ThemeArticleRequestHelper. ThemeCardsResultCallback writes the answer into the list presenter
 * and updates those package-private fields plus hasMore, and LoadMoreListener calls loadMore again
 * when the list needs more. The presenter registers on the event bus in its constructor and
 * unregisters in release, clearing the list when a document changes. Callers bind a list view, set
 * the state listener and set the theme before loadMore.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.column.themearticle.ThemeArticleRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleCategory;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.log.Logger;

public final class ThemeDetailPresenter {

	/**
	 * 
	 * 参数：上次加载的游标
	 */
	long lastCursor;

	/**
	 * 参数：文章的最小时间
	 */
	long minCardTime;

	/**
	 * 文章列表View
	 */
	private ArticleListView articleListView;

	/**
	 * 网络请求状态监听
	 */
	ThemeDetailStateListener stateListener;

	/**
	 * 网络请求帮助类
	 */
	private ThemeArticleRequestHelper themeDetailRequest;
	/**
	 * 专题详情信息
	 */
	ThemeInfo themeInfo;

	/**
	 * 是否存在更多的数据
	 */
	boolean hasMore = true;

	/**
	 * 列表加载监听
	 */
	private CategoryListener<ArticleSource> cardsListener = new LoadMoreListener(
			this);

	/**
	 * 专题文章请求回调
	 */
	private Callback<ListenPageData> resultCallback = new ThemeCardsResultCallback(
			this);

	/**
	 * 文章列表presenter
	 */
	ThemeDetailArticleListPresenter articleListPresenter = new ThemeDetailArticleListPresenter();

	/**
	 * Registers this object for LISTEN_FAVORITE events, so release has to be called to unregister;
	 * ColumnHotThemeDetailActivity does this in onDestroy.
	 */
	public ThemeDetailPresenter() {
		// 指定listPresenter的数据类型
		articleListPresenter.setListType(ArticleSource.theme_detail);
		// 专题文章请求帮助类
		themeDetailRequest = new ThemeArticleRequestHelper();
		// 订阅event
		EventBusManager.register(this,
				EventBusKeys.LISTEN_FAVORITE);
	}

	public final void bindListView(ArticleListView listview) {
		if (articleListPresenter == null) {
			Logger.debug("ColumnHotThemeDetailPresenter",
					"setContentListView()| list view presenter is null");
			return;
		}
		articleListView = listview;
		articleListView.setViewConfig(ShowViewConfigBuilder.create()
				.setShowUpdateTime(true).setShowSourceName(false).setShowSubscribeInfo(true)
				.setArticleCategory(ArticleCategory.cl_article).build());

		// Marks the list as refreshing, not loading, before the first request is sent.
		articleListPresenter.setAdapter(articleListView);
		articleListPresenter.setLoading(false);
		articleListPresenter.setRefreshing(true);
		// 设置列表加载监听
		articleListPresenter.setCategoryListener(cardsListener);
	}

	public final void setThemeInfo(ThemeInfo themeInfo) {
		this.themeInfo = themeInfo;
	}

	public final void setStateListener(ThemeDetailStateListener stateListener) {
		this.stateListener = stateListener;
	}

	public final void loadMore() {
		// Returns without a request when setThemeInfo has not been called.
		if (themeInfo == null) {
			return;
		}
		// Without network no request is sent and the state listener shows the network error page,
		// whose retry calls getContentListView.
		if (!NetworkUtils.isNetworkAvailable()) {
			if (null != stateListener) {
				stateListener.showNetworkError();
			}
			return;
		}
		// 请求数据
		themeDetailRequest.sendRequest(themeInfo.getThemeId(),
				lastCursor, minCardTime,
				ArticleTemplates.buildFullList(), resultCallback);
	}

	public final void onEventMainThread(EventBaseParam event) {
		Logger.debug("ColumnHotThemeDetailPresenter",
				"onEventMainThread()| event = " + event);
		// Only an EventDocumentChange clears the list; other events, and events before
		// bindListView, are ignored.
		if (event == null || !(event instanceof EventDocumentChange)
				|| articleListView == null) {
			return;
		}
		// 文档变化时清空当前的列表
		articleListView.clearList();
	}

	/**
	 * After release, articleListPresenter is null; the result callback and LoadMoreListener check
	 * for that and stop.
	 */
	protected final void release() {
		if (null != articleListPresenter) {
			articleListPresenter.release();
			articleListPresenter = null;
		}
		resultCallback = null;
		themeDetailRequest = null;

		EventBusManager.unregister(this,
				EventBusKeys.LISTEN_FAVORITE);
	}
}
