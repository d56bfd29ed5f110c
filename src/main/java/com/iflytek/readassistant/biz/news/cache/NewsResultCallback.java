package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

/**
 * <pre>
 * 请求查询缓存的结果回调
 *
 * </pre>
 */
public interface NewsResultCallback {
    /**
     *
     * 回调
     *
     * @param news
     */
    public void onResult(List<CardsInfo> news);
}
