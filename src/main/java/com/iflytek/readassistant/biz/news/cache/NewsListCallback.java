package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

/**
 * <pre>
 * 过滤缓存请求的结果回调
 *
 * </pre>
 */
public interface NewsListCallback {
    /**
     *
     * 回调
     *
     * @param news
     */
    public void onResult(List<CardsInfo> news);
}
