/*
 * Lazily created singleton whose init starts loading news for the user's first recommend channel.
 */
package com.iflytek.readassistant.biz.channelrecommend.model.manager;

import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.news.model.NewsModelFactory;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 推荐频道管理：首页创建时初始化用户频道中推荐频道的新闻数据。
 */
public final class RecommendManager {

    private static final String TAG = "RecommendManager";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile RecommendManager instance;

    private RecommendManager() {
    }

    public static RecommendManager getInstance() {
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) {
                    instance = new RecommendManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initialises the news model of the first recommend channel among the user's channels; with
     * no such channel it only logs.
     */
    public void init() {
        // Channels are scanned in list order; null entries are skipped, and the first recommend
        // channel found ends the scan.
        List<Channel> channels = ChannelManagerProvider.getInstance().getOwnChannels();
        if (!CollectionUtils.isEmpty(channels)) {
            for (Channel channel : channels) {
                if (channel != null && channel.isRecommend()) {
                    NewsModelFactory.getModel(channel.getId()).init();
                    // Returning here skips the debug log, which runs only when the list is empty
                    // or holds no recommend channel.
                    return;
                }
            }
        }
        Logger.debug(TAG, "init()| no recommend channel");
    }
}
