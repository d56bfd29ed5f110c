/*
 * Holds banner data for every channel in two places: a database-backed store and an in-memory map
 * from channel id to its ordered list, with a work state machine gating both. init sets the state
 * to initing and loads the database on a worker thread; until ModelInitRunnable sets it to
 * working, queries return null and requests fail. requestBanners starts a sync step, and the reply
 * received by BannerRequestCallback replaces both copies for that channel.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.common.state.WorkStateMachine;
import com.iflytek.ys.core.callback.DataCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.ParseUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BannerModelImpl implements BannerModel {
    private static final String TAG = "BannerModelImpl";

    public BannerModelImpl() {

    }

    /**
     * ModelInitRunnable uses it to sort each channel's list loaded from the database.
     */
    static Comparator<BannerInfo> orderComparator = new BannerOrderComparator();

    WorkStateMachine state = new WorkStateMachine("BannerModelState");

    BannerDbCache dbCache = new BannerDbCache(ReadAssistantApp.getAppContext());

    /**
     * A concurrent map, because init fills it on a worker thread while the other methods read it.
     */
    Map<String, List<BannerInfo>> channelCache = new ConcurrentHashMap<>();

    @Override
    public void init(final DataCallback<?> initCallback) {
        Logger.debug(TAG, "init()");

        // A call made after initialization reports success at once without reloading.
        if(state.isReady()) {
            Logger.debug(TAG, "init()| is inited");
            if (initCallback != null) {
                initCallback.onSuccess(null);
            }
            return;
        }

        // The state is set before posting so it reads initing at once; the runnable later moves it
        // to working.
        state.setState(WorkState.initing);
        TaskHandlers.getWorkerHandler().post(new ModelInitRunnable(this, initCallback));
    }

    @Override
    public List<BannerInfo> queryBannerCache(String channelId) {
        Logger.debug(TAG, "queryBannerCache()| channelId= " + channelId);
        if(!state.isWorking()) {
            Logger.debug(TAG, "queryBannerCache()| not inited, return null");
            return null;
        }

        List<BannerInfo> bannerList = channelCache.get(channelId);
        // A copy is returned so callers cannot change the cached list; a missing or empty entry
        // gives null, never an empty list.
        return CollectionUtils.isEmpty(bannerList) ? null : new ArrayList<>(bannerList);
    }

    @Override
    public void requestBanners(String channelId, List<ImageTemplate> imageTemplateList,
            DataCallback<List<BannerInfo>> requestCallback) {
        Logger.debug(TAG, "requestBanners()| channelId= " + channelId);
        // Failures go to the callback, not exceptions: -3 for an empty channel id or template
        // list, -9 when the state is not working.
        if (StringUtils.isEmpty(channelId) || CollectionUtils.isEmpty(imageTemplateList)) {
            if (requestCallback != null) {
                requestCallback.onFailure("-3", "illegal param");
            }
            return;
        }
        if(!state.isWorking()) {
            Logger.debug(TAG, "requestBanners()| not inited, return");
            if (requestCallback != null) {
                requestCallback.onFailure("-9", "not inited");
            }
            return;
        }

        RequestToken requestToken = new RequestToken();
        // The request carries the channel id parsed to a long, while the wrapped callback keeps
        // the original string as the cache key.
        long channelIdHash = ParseUtils.parseLongOrDefault(channelId);
        BannerRequestCallback requestCallbackWrap = new BannerRequestCallback(this,
                channelId, requestCallback);
        Logger.debug("GetBannersRequestHelper", "sendRequest()");
        SyncStarter.start(new BannerRequestTask(requestToken, channelIdHash, imageTemplateList,
                requestCallbackWrap));
    }

    @Override
    public boolean isInited() {
        return state.isWorking();
    }
}
