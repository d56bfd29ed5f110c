/*
 * Holds the news list of one channel. init loads the channel's cache asynchronously, loadCards
 * answers pulls from the cache or the network, and all results come back through callbacks that
 * post NewsListEvent objects on the B bus instead of returning values. The init state machine
 * gates loading: only after NewsInitCallback sets it to working does loadCards do more than post
 * an error. pullingStates keeps one in-flight flag per direction, which sendRequest sets and
 * NewsRequestCallback clears.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.news.cache.NewsInfoCacheHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.common.state.WorkStateMachine;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.ParseUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 新文稿实现类
 */
final class ChannelNewsModel implements NewsModel {
    WorkStateMachine initState = new WorkStateMachine();
    /**
     * Both directions are seeded false in the constructor so that the lookup in sendRequest finds
     * a value; the flags are set here and cleared from request callbacks.
     */
    Map<PullDirection, Boolean> pullingStates = new ConcurrentHashMap<>();
    final String channelId;
    NewsInfoCacheHelper cache;
    private NewsRequestState requestState;

    ChannelNewsModel(String channelId) {
        pullingStates.put(PullDirection.pull_down, false);
        pullingStates.put(PullDirection.pull_up, false);

        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        }
        this.channelId = channelId;
        cache = new NewsInfoCacheHelper(channelId);
        requestState = new NewsRequestState();
    }

    @Override
    public final boolean isWorking() {
        // Reports busy only while the cache is initializing, not while a pull is in flight.
        return initState.isIniting();
    }

    @Override
    public final void init() {
        Logger.debug("NewsModelImpl", "init()");
        if (initState.isReady()) {
            Logger.debug("NewsModelImpl", "init()| is inited");
            return;
        }
        // init cache
        initState.setState(WorkState.initing);
        // The state becomes initing before the cache starts, so isWorking reports busy until
        // NewsInitCallback moves it on.
        cache.init(new NewsInitCallback(this));
    }

    @Override
    public final void loadCards(PullDirection direction, List<ImageTemplate> templateList) {
        String channelId = this.channelId;
        Logger.debug("NewsModelImpl", "requestCardsInfo channelId= "
                + channelId + " direction= "
                + direction + " templateList=" + templateList);
        // Pulls are refused until NewsInitCallback has set the state to working, so callers must
        // call init first and wait for its init event.
        if (!initState.isWorking()) {
            Logger.warn("NewsModelImpl", "requestNews()| not working, do nothing");
            postErrorEvent(channelId, direction, "-2", "initing cache," + "donot" + " " + "send request");
            return;
        }
        if (direction == null
                || CollectionUtils.isEmpty(templateList)) {
            Logger.debug("NewsModelImpl", "requestNews()| param illegal");
            postErrorEvent(channelId, direction, "300006", "param illegal");
            return;
        }
        // 如果要拉取旧内容，则先从缓存中获取数据
        if (PullDirection.pull_up != direction) {
            // 如果不是拉旧内容，直接发送请求
            sendRequest(this.channelId, direction, templateList);
            // Other directions skip the cache. A pull up falls through to query the cache from its
            // first cached news item, and CacheQueryCallback sends the network request only if
            // that query yields null.
            return;
        }
        // pull up
        // 以缓存中的参照消息查询缓存
        cache.queryCache(cache.getFirstNewsInfo(), new CacheQueryCallback(this, channelId, direction, templateList));
    }

    @Override
    public final List<CardsInfo> getCachedCards() {
        return cache.getCacheCards();
    }

    static void postErrorEvent(String channelId, PullDirection direction, String errorCode, String errorDesc) {
        NewsListEvent event = new NewsListEvent(errorCode, errorDesc, channelId, direction);
        event.setNewsSize(0);
        EventBusManager.getBus(EventBusKeys.B).post(event);
    }

    void sendRequest(String channelId, PullDirection direction, List<ImageTemplate> templateList) {
        // A second request in the same direction while one is running is dropped without any
        // event; the other direction is not blocked.
        if (pullingStates.get(direction)) {
            Logger.debug("NewsModelImpl", "sendRequest()| is requesting, do nothing");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.warn("NewsModelImpl", "sendRequest()| network not available");
            postErrorEvent(channelId, direction, "800001", "no network");
            return;
        }
        // The flag is set only after the network check, so a no-network error leaves it clear and
        // the next pull can retry.
        pullingStates.put(direction, true);
        NewsRequestState state = requestState;
        long columnId = ParseUtils.parseLongOrDefault(channelId);
        String action = direction.getValue();
        NewsRequestCallback callback = new NewsRequestCallback(this, channelId, direction);
        Logger.debug("GetUserNewsRequestHelper", "sendRequest()");
        SyncStarter.start(new UserNewsRequestHelper(state, columnId, action, templateList, callback));
    }
}
