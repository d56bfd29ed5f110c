/*
 * Handles the answer to the pull-up cache query made by ChannelNewsModel.loadCards. A cached list
 * is posted as a NewsListEvent marked as cache. A missing list makes the model fall back to a
 * network request, so the callback keeps the channel, direction and templates it needs to repeat
 * the same request.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.news.cache.NewsResultCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class CacheQueryCallback implements NewsResultCallback {
    final ChannelNewsModel owner;
    final String channelId;
    final PullDirection direction;
    final List templateList;

    CacheQueryCallback(ChannelNewsModel owner, String channelId, PullDirection direction, List templateList) {
        this.owner = owner;
        this.channelId = channelId;
        this.direction = direction;
        this.templateList = templateList;
    }

    @Override
    public final void onResult(List<CardsInfo> cacheList) {
        Logger.debug("NewsModelImpl", "onQueryFinish channelId = " + channelId
                + " cacheList size = " + cacheList);
        // Only null counts as missing: an empty list is still posted as a cache event with size 0,
        // and no request is sent.
        if (cacheList != null) {
            NewsListEvent event = new NewsListEvent("000000", "get cache",
                    channelId, direction);
            event.setNewsSize(cacheList.size());
            event.setNewsList(cacheList);
            event.markCache();
            EventBusManager.getBus(EventBusKeys.B).post(event);
        } else {
            // 拉旧内容，如果没有cache，则直接请求
            owner.sendRequest(channelId, direction, templateList);
        }
    }
}
