/*
 * Holder for one database page request: the anchor card whose Id bounds the page, and the result
 * callback.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.route.content.CardsInfo;

/**
 * <pre>
 * 查询缓存请求
 *
 * </pre>
 */
final class QueryRequest {

    public CardsInfo news;

    public NewsResultCallback callback;

    QueryRequest() {

    }

}
