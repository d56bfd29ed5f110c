/*
 * Carries one feed result to subscribers of the subscribe bus. It holds the result code and
 * description from EventBaseParam, the request direction, whether the cards came from the local
 * cache, whether listeners should clear their list, whether more pages exist, and the cards
 * themselves. ArticleResultCallback and CacheLoadTask create it and fill it before posting.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

/**
 * 文章结果事件
 */
public final class ArticleResultEvent extends EventBaseParam {
    /**
     * 滑动方向
     */
    private int slideDirection;

    /**
     * 是否是本地缓存
     */
    private boolean cache = false;

    /**
     * 是否是初始化
     */
    private boolean initFlag;

    /**
     * 清除标志
     */
    private boolean clearCacheFlag = false;

    /**
     * 是否还有更多
     */
    private boolean hasMore = true;

    /**
     * 数据
     */
    private List<CardsInfo> cardInfoList;

    /**
     * 构造函数
     *
     * @param errCode     错误码
     * @param desc        错误描述
     * @param direction   方向
     * @param clearCache  是否清缓存
     */
    public ArticleResultEvent(String errCode, String desc, int direction, boolean clearCache) {
        super(errCode, desc);
        slideDirection = direction;
        this.clearCacheFlag = clearCache;
    }

    public final int getSlideDirection() {
        return slideDirection;
    }

    public final boolean isCache() {
        return cache;
    }

    /**
     * CacheLoadTask calls this for results read from the database; ArticleResultCallback never
     * does, so server results keep cache false.
     */
    public final void markAsCache() {
        this.cache = true;
    }

    public final List<CardsInfo> getCardInfoList() {
        return cardInfoList;
    }

    public final void setCardInfoList(List<CardsInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public final boolean isClearCacheFlag() {
        return clearCacheFlag;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    /**
     * hasMore is true until this is called. ArticleResultCallback copies the server's flag into
     * it, while error events and cache events keep the default.
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public final String toString() {
        // The labels in this output differ from the field names, so searches of the logs should
        // use the labels shown here.
        return "EventArticleResultList{" +
                "mSlideDirection=" + slideDirection +
                ", cardInfoList=" + cardInfoList +
                ", mIsCache=" + cache +
                ", mIsInit=" + initFlag +
                ", mClearCacheFlag=" + clearCacheFlag +
                ", mHasMore=" + hasMore +
                '}' + super.toString();
    }
}
