/*
 * Collects one page of the subscription feed: a column header, a theme category, a banner, the
 * card list, a has-more flag, an update time, the server response header and a paging token.
 * Several accessors are aliases of one field. header is reached through getHeader, getColumnInfo,
 * setHeader and setColumnInfo, items through getItems, getCards, setItems, setCardsList and
 * setContent, and hasMore through isHasMore and hasMore. The class is not Serializable.
 */
package com.iflytek.readassistant.route.content;

import java.util.List;

import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;

/**
 * 【功能】订阅流数据
 */
public final class ListenPageData {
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

    /**
     * updateTime and responseBase are set only through their setters and stay 0 and null until
     * then.
     */
    private long updateTime;
    private BaseResponse responseBase;

    /** 栏目信息（即header） */
    public final ColumnInfo getColumnInfo() {
        return header;
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        this.header = columnInfo;
    }

    /** 卡片列表（即items） */
    public final List<CardsInfo> getCards() {
        return items;
    }

    public final void setCardsList(List<CardsInfo> cards) {
        this.items = cards;
    }

    /**
     * setContent, setCardsList and setItems all replace the same list, so the last call wins.
     */
    public final void setContent(List<CardsInfo> content) {
        this.items = content;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final BaseResponse getResponseBase() {
        return responseBase;
    }

    public final void setResponseBase(BaseResponse responseBase) {
        this.responseBase = responseBase;
    }

    /**
     * pageInfo is null until setPageInfo is called.
     */
    private String pageInfo;

    /** 翻页信息，下一页请求时带上 */
    public final String getPageInfo() {
        return pageInfo;
    }

    public final void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }
}
