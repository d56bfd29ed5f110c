/*
 * Handles the feed response for ArticleListImpl. It clears the owner's requesting flag, filters
 * the returned cards, and updates the owner's lists, database cache and minTime. It posts an
 * ArticleResultEvent on the subscribe bus for both success and error. The event carries the
 * owner's current direction, and its clearCache flag is true only for a successful direction-1
 * result.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容请求回调
 */
final class ArticleResultCallback implements Callback<ListenPageData> {
	final ArticleListImpl owner;

	ArticleResultCallback(ArticleListImpl owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ListenPageData lp, long filter) {
		// Cleared first, so a new request can start even while this result is still being
		// processed.
		owner.requesting = false;
		final ArticleResultEvent articleResultEvent = new ArticleResultEvent("000000", "",
				owner.direction, 1 == owner.direction);
		List<CardsInfo> newCards = lp.getItems();
		if (Logger.isDebuggable() && newCards != null) {
			for (CardsInfo cardsInfo : newCards) {
				Logger.d("ArticleListImpl", "onResult()| cardsInfo= " + cardsInfo);
			}
		}
		List<CardsInfo> cardsInfos = null;
		// A card is kept only when its first article has a non-empty id and title; a null or empty
		// item list leaves cardsInfos null.
		if (!CollectionUtils.isEmpty(newCards)) {
			cardsInfos = new ArrayList<>();
			for (CardsInfo c : newCards) {
				ArticleInfo articleInfo = c.getFirstArticle();
				if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())
						&& !StringUtils.isEmpty(articleInfo.getTitle())) {
					cardsInfos.add(c);
				}
			}
		}
		articleResultEvent.setCardInfoList(cardsInfos);
		articleResultEvent.setHasMore(lp.isHasMore());
		if (!CollectionUtils.isEmpty(cardsInfos)) {
			// Set only when at least one valid card arrived; this stops a later CacheLoadTask from
			// publishing cache data.
			owner.serverDataBack = true;
			final long minTimeTemp = ArticleListImpl.getMinimumTime(cardsInfos);
			// Direction 1 replaces everything: the database cache, articleCards and cachedCards
			// are cleared and refilled, and minTime is reset. Other directions only append and
			// lower minTime. For example, a minTime of 500 with new cards going down to 200
			// becomes 200, while new cards at 600 leave it at 500.
			if (1 == owner.direction) {
				//方向为1时重置缓存
				owner.cacheStore.clear();
				owner.cacheStore.insertList(cardsInfos);
				owner.articleCards.clear();
				owner.cachedCards.clear();
				owner.cachedCards.addAll(cardsInfos);
				owner.minTime = minTimeTemp;
			} else if (owner.minTime > minTimeTemp) {
				owner.minTime = minTimeTemp;
			}
			owner.articleCards.addAll(cardsInfos);
		}

		// Posted even when no valid cards survive; subscribers then receive a null card list with
		// the success code.
		EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(articleResultEvent);
	}

	@Override
	public final void onError(String errCode, String errTip, long filter) {
		owner.requesting = false;
		final ArticleResultEvent articleResultEvent = new ArticleResultEvent(errCode, errTip, owner.direction, false);
		EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(articleResultEvent);
	}
}
