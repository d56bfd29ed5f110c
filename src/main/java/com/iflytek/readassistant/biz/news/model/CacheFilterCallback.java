/*
 * Receives the list that remains after the cache filters a network result. A non-empty list is
 * stored as cache for the request's direction, and in every case a NewsListEvent for the request's
 * channel and direction is posted on the B bus. The channel, direction and model are read through
 * the NewsRequestCallback owner.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.news.cache.NewsListCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class CacheFilterCallback implements NewsListCallback {

    final NewsRequestCallback owner;

    CacheFilterCallback(NewsRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(List<CardsInfo> cacheList) {
        NewsListEvent event = new NewsListEvent("000000", "success", owner.channelId,
                owner.direction);
        if (!CollectionUtils.isEmpty(cacheList)) {
            Logger.debug("NewsModelImpl", "onFilter cacheList size = " + cacheList.size());
            event.setNewsSize(cacheList.size());
            event.setNewsList(cacheList);
            owner.owner.cache.saveNewsCache(owner.direction, cacheList);
        } else {
            event.setNewsSize(0);
        }
        EventBusManager.getBus(EventBusKeys.B).post(event);
    }
}
