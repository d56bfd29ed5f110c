/*
 * Generic holder for one page of a list response: the items of type T and a flag telling whether
 * more pages remain. Both fields start unset, with a null list and a false flag. A caller that
 * never calls setDataList therefore gets null from getDataList, not an empty list.
 */
package com.iflytek.readassistant.biz.data.model;

import java.util.List;

/**
 * 列表响应结果，包含数据列表及是否还有更多数据
 */
public final class ListResponseResult<T> {

    // 数据列表信息
    private List<T> dataList;

    // 结果中是否还包含更多数据
    private boolean hasMore;

    /**
     * 获取数据列表信息
     */
    public final List<T> getDataList() {
        return dataList;
    }

    /**
     * 设置数据列表
     *
     * @param dataList 数据列表信息
     */
    public final void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还包含更多结果数据
     */
    public final boolean isHasMore() {
        return hasMore;
    }

    /**
     * 设置是否包含更多数据信息
     *
     * @param hasMore 是否包含更多数据
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public final String toString() {
        return "ListResponseResult{" +
                "mDataList=" + dataList +
                ", mHasMore=" + hasMore +
                '}';
    }
}
