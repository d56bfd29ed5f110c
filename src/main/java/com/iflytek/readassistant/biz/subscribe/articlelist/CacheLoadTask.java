/*
 * Loads the cached cards from the database on the worker thread. If no server result has arrived
 * yet and the cache is not empty, it fills the owner's lists and minTime and posts an
 * ArticleResultEvent marked as cache, with direction 1 and clearCache true.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 缓存加载
 */
final class CacheLoadTask implements Runnable {
	final ArticleListImpl owner;

	CacheLoadTask(ArticleListImpl owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		//从数据库查询全部缓存卡片
		List<CardsInfo> cacheCards = owner.cacheStore.queryListWithLimit(0, null);
		// clearFlag is set whether or not any cached data is found or used. serverDataBack is
		// checked after the query, so a server response that arrives during the query still takes
		// precedence.
		owner.clearFlag = true;
		//服务器数据没返回，将缓存数据返回
		if (!owner.serverDataBack) {
			if (!CollectionUtils.isEmpty(cacheCards)) {
				owner.cachedCards.addAll(cacheCards);
				owner.articleCards.addAll(cacheCards);
				owner.minTime = ArticleListImpl.getMinimumTime(cacheCards);
				ArticleResultEvent articleResultEvent = new ArticleResultEvent
						("000000", "init cache", 1, true);
				// getArticles returns a copy, so this event's list does not change when later
				// results are added to articleCards.
				articleResultEvent.setCardInfoList(owner.getArticles());
				articleResultEvent.markAsCache();
				EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(articleResultEvent);
			} else {
				Logger.d("ArticleListImpl", "run()| cache list is null");
			}
		} else {
			Logger.d("ArticleListImpl", "run()| server data is back, not return");
		}
	}
}
