package com.iflytek.readassistant.route.content;

import java.util.List;

import com.iflytek.readassistant.route.data.model.ThemeInfo;

/**
 * 【功能】订阅流数据
 */
public final class ListenPageData {
    /**
     * Fields stay null and hasMore stays false until set. items is stored as passed, not copied.
     * The class is not Serializable.
     */
    private ColumnInfo header;
    private ThemeInfo category;
    private SubscribeInfo  banner;
    private List<CardsInfo> items;
    private boolean hasMore;

    public final SubscribeInfo getBanner() {
        return banner;
    }

    public final void setBanner(SubscribeInfo mBanner) {
        this.banner = mBanner;
    }

    public final void setHasMore(boolean mHasMore) {
        this.hasMore = mHasMore;
    }

    public final void setHeader(ColumnInfo mHeader) {
        this.header = mHeader;
    }

    public final void setCategory(ThemeInfo mCategory) {
        this.category = mCategory;
    }

    public final ColumnInfo getHeader() {
        return header;
    }

    public final ThemeInfo getCategory() {
        return category;
    }

    public final List<CardsInfo> getItems() {
        return items;
    }

    public final void setItems(List<CardsInfo> mItems) {
        this.items = mItems;
    }

    public final boolean isHasMore() {
        return hasMore;
    }
}
