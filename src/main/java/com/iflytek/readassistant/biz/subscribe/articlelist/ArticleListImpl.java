/*
 * Keeps the subscription feed both in memory and in a database cache, sharing package-private
 * fields with ArticleResultCallback and CacheLoadTask. When built, it loads the cache on the
 * worker thread, or first waits for the upgrade-complete event if a database upgrade is pending.
 * requestArticleInfo lets only one feed request run at a time, guarded by the requesting flag.
 * ArticleResultCallback merges the results and posts an ArticleResultEvent on the subscribe bus.
 * serverDataBack lets server data win over a cache load that finishes late.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.ArticleFeedsRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅内容列表管理器
 */
public final class ArticleListImpl implements ArticleList {
	/**
	 * 文章列表
	 */
	ArrayList<CardsInfo> articleCards = new ArrayList<>();

    /**
	 * 缓存数据
	 */
	ArrayList<CardsInfo> cachedCards = new ArrayList<>();

	/**
	 * 是否正在请求
	 */
	volatile boolean requesting = false;

	/**
	 * 请求方向
	 */
	int direction = 1;

	/**
	 * 缓存加载后置为true
	 */
	boolean clearFlag = false;

	/**
	 * 服务器数据是否已返回
	 */
	boolean serverDataBack = false;

	/**
	 * 文章最小时间
	 */
	long minTime = Long.MAX_VALUE;

	/**
	 * One callback instance is reused for every request, and it updates this object's fields
	 * directly.
	 */
	private Callback<ListenPageData> resultCallback = new ArticleResultCallback(this);

	private ArticleFeedsRequestHelper requestHelper = new ArticleFeedsRequestHelper();

	/**
	 * 缓存存取
	 */
	SubArticleDbHelper cacheStore;

	/**
	 * 构造函数
	 */
	public ArticleListImpl() {
		cacheStore = DbHelperManager.getSubArticleDbHelper(ReadAssistantApp.getAppContext());
		// While an upgrade is pending, the cache is not read; registering on the bus defers the
		// load to onEventBackgroundThread.
		if (DatabaseUpgradeController.getInstance().isUpgradePending()) {
			EventBusManager.getBus(EventBusKeys.DATABASE).register(this);
		} else {
			scheduleCacheLoad();
		}
	}

	/**
	 * 取卡片中最早的更新时间，列表为空时返回Long.MAX_VALUE
	 */
	static long getMinimumTime(List<CardsInfo> cards) {
		// Example: cards with update times 300, 120 and 450 give 120.
		long result = Long.MAX_VALUE;
		if (!CollectionUtils.isEmpty(cards)) {
			for (CardsInfo cardsInfo : cards) {
				long updateTime = cardsInfo.getUpdateTime();
				if (updateTime < result) {
					result = updateTime;
				}
			}
		}
		return result;
	}

	private void scheduleCacheLoad() {
		// The database query runs on the worker handler rather than on the caller's thread.
		TaskHandlers.getWorkerHandler().post(new CacheLoadTask(this));
	}

	@Override
	public final void requestArticleInfo(int direction) {
		Logger.d("ArticleListImpl", "requestArticleInfo() | direction= " + direction);
		// A call made while a request is in flight is dropped, not queued; requesting is cleared
		// by ArticleResultCallback.
		if (requesting) {
			Logger.d("ArticleListImpl", "requestArticleInfo()| is requesting, do nothing");
			return;
		}
		this.direction = direction;
		// Direction 2 sends minTime, the earliest update time seen so far; any other direction
		// sends 0. Before any data has arrived, minTime is Long.MAX_VALUE.
		long time = direction == 2 ? minTime : 0;
		requesting = true;
		requestHelper.sendRequest(String.valueOf(this.direction), time, ArticleTemplates.buildFullList(), resultCallback);
	}

	@Override
	public final List<CardsInfo> getArticles() {
		// Returns a copy, so callers cannot change articleCards through the returned list.
		return new ArrayList<>(articleCards);
	}

	/**
	 * 数据库升级完成监听
	 *
	 * @param event 升级完成事件
	 */
	public final void onEventBackgroundThread(InitCompleteEvent event) {
		Logger.d("ArticleListImpl", "onEventBackgroundThread() mIsServerDataBack= " + serverDataBack);
		// Unregistering first means the event is handled once; the cache is then loaded only if no
		// server result has arrived.
		EventBusManager.getBus(EventBusKeys.DATABASE).unregister(this);
		if (!serverDataBack) {
			scheduleCacheLoad();
		}
	}
}
