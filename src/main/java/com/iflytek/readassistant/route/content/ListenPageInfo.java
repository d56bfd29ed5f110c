/*
 * Holds one result of the subscription feed: a total count, the cards of the current page and a
 * flag for whether more data exists. It only stores what its setters receive.
 */
package com.iflytek.readassistant.route.content;

import java.util.List;

/**
 * 【功能】订阅页面实体类
 */
public final class ListenPageInfo {
    /**
     * 订阅流总量数据
     */
    private  int total;
    /**
     * 订阅流数据
     */
    private List<CardsInfo>  items;

    /**
     * 是否有更多数据标志位
     */
    private boolean hasMore;

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int mTotal) {
        this.total = mTotal;
    }

    public final void setItems(List<CardsInfo> mItems) {
        this.items = mItems;
    }

    public final List<CardsInfo> getItems() {
        return items;
    }

    public final void setHasMore(boolean mHasMore) {
        this.hasMore = mHasMore;
    }

    public final boolean isHasMore() {
        return hasMore;
    }
}
