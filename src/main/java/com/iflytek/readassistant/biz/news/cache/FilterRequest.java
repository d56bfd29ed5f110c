/*
 * Holder that carries a filter request to CacheHandler on the worker thread: the pull direction,
 * the server batch that will be tagged and re-id'd in place, and the callback.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.PullDirection;

import java.util.List;

/**
 * <pre>
 * 过滤新闻缓存请求
 *
 * </pre>
 */
final class FilterRequest {

	FilterRequest() {

	}

    /**
     * 当前新闻列表订阅频道类型：上划或下滑
     */
    public PullDirection pullType;

    /**
     * 返回的新闻列表
     */
    public List<CardsInfo> newsList;

    /**
     * 返回回调
     */
    public NewsListCallback callback;
}
