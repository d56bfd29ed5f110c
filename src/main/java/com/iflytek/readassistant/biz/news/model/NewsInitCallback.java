/*
 * Finishes ChannelNewsModel.init once the cache has loaded. It moves the owner's state through
 * inited to working, which unlocks loadCards, and then posts the loaded list on the B bus as a
 * pull-up NewsListEvent marked as both cache and init.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.core.callback.TaskCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class NewsInitCallback extends TaskCallback {

    final ChannelNewsModel owner;

    NewsInitCallback(ChannelNewsModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        List result = (List) obj;
        Logger.debug("NewsModelImpl", "onInitFinish");
        owner.initState.setState(WorkState.inited);

        owner.initState.setState(WorkState.working);
        NewsListEvent event = new NewsListEvent("000000", "init cache", owner.channelId,
                PullDirection.pull_up);
        // A null result is posted with size 0 instead of failing.
        event.setNewsSize(result != null ? result.size() : 0);
        event.setNewsList(result);
        event.markCache();
        event.markInit();
        EventBusManager.getBus(EventBusKeys.B).post(event);
    }
}
