/*
 * Hands out NewsModel instances keyed by channel id. The first request for an id creates a
 * ChannelNewsModel and later requests return that same object; synchronized guards the shared
 * HashMap.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻模型工厂类
 */
public final class NewsModelFactory {
    private static Map<String, NewsModel> models = new HashMap<>();

    /**
     * 获取新闻模型
     *
     * @param channelId 频道id
     */
    public static synchronized NewsModel getModel(String channelId) {
        NewsModel result;
        // Each call with an empty id gets a new EmptyNewsModel, which is never stored in the map.
        if (StringUtils.isEmpty(channelId)) {
            // 空模型
            result = new EmptyNewsModel();
        } else {
            result = models.get(channelId);
            if (result == null) {
                result = new ChannelNewsModel(channelId);
                models.put(channelId, result);
            }
        }
        return result;
    }
}
