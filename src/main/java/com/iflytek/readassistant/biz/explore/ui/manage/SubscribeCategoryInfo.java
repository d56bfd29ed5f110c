/*
 * Holds the paging state of one subscription category: the items loaded so far, whether a request
 * is in flight and whether the server reports more. The presenter keeps one per category id,
 * appends each later page to the list in place, and uses the requesting flag to drop duplicate
 * requests for the same category.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.route.content.SubscribeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅公众号分类信息实体类
 *
 */

public final class SubscribeCategoryInfo implements Serializable {
    /**
     * 分类ID
     */
    private String categoryId;

    /**
     * 该分类下订阅号列表数据
     */
    private List<SubscribeInfo> subscribeInfoList;

    /**
     * 记录是否有数据请求
     */
    private boolean requesting;

    /**
     * 该分类是否还有更多数据
     */
    private boolean hasMore;

    public final String getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Null until the first non-empty response; after that the presenter adds later pages to this
     * same list object.
     */
    public final List<SubscribeInfo> getSubscribeInfoList() {
        return subscribeInfoList;
    }

    public final void setSubscribeInfoList(List<SubscribeInfo> subscribeInfoList) {
        this.subscribeInfoList = subscribeInfoList;
    }

    public final boolean isRequesting() {
        return requesting;
    }

    public final void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public final String toString() {
        return "SubscribeCategoryInfo{"
                + "mCategoryId='" + categoryId + '\''
                + ", mSubscribeInfoList=" + subscribeInfoList
                + ", mIsRequest=" + requesting
                + ", mHasMore=" + hasMore
                + '}';
    }
}
