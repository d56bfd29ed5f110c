/*
 * Receives the outcome of one network pull that ChannelNewsModel.sendRequest started for a channel
 * and direction. Both success and error clear that direction's in-flight flag first, so another
 * pull may start. A page is then passed to the cache filter, whose CacheFilterCallback saves and
 * posts it, while a null page or an error is posted directly as a NewsListEvent.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class NewsRequestCallback implements Callback {
    final ChannelNewsModel owner;
    String channelId;
    PullDirection direction;

    NewsRequestCallback(ChannelNewsModel owner, String channelId, PullDirection direction) {
        this.owner = owner;
        this.channelId = channelId;
        this.direction = direction;
    }

    @Override
    public final void onResult(Object result, long requestId) {
        ListenPageData pageData = (ListenPageData) result;
        Logger.debug("NewsModelImpl", "onResult()| result = " + pageData);
        owner.pullingStates.put(direction, false);
        // A null page is reported as a successful event with no data and size 0, not as an error,
        // and nothing is filtered.
        if (pageData == null) {
            // 最新，发送消息声明
            NewsListEvent event = new NewsListEvent("000000", "no data",
                    channelId, direction);
            event.setNewsSize(0);
            EventBusManager.getBus(EventBusKeys.B).post(event);
        } else {
            if (owner.cache != null) {
                // result 不为空，则进行过滤
                owner.cache.filterNewsCache(direction, pageData.getItems(),
                        new CacheFilterCallback(this));
            }
        }
    }

    @Override
    public final void onError(String type, String errorDesc, long requestId) {
        Logger.debug("NewsModelImpl", "onErrorResponse = " + type);
        owner.pullingStates.put(direction, false);
        ChannelNewsModel.postErrorEvent(channelId, direction, type, errorDesc);
    }
}
