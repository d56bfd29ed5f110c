/*
 * Holds one page's read-aloud state: its data type, the readable items, the current index and an
 * extra object. getCurrentItem bounds-checks the index against the list.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import java.util.List;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;

/**
 * 页面数据信息
 */
public final class PageData {
    /** 页面数据类型 */
    private PageDataType dataType;

    /** 朗读文本列表 */
    private List<ReadableItem> readableList;

    /** 当前朗读文本的索引值 */
    private int index;

    /** 额外数据 */
    private Object extraObj;

    /**
     * 设置页面数据的类型
     * @param dataType 页面数据的类型
     */
    public final void setDataType(PageDataType dataType) {
        // Only a setter exists; the type is visible only through toString.
        this.dataType = dataType;
    }

    /**
     * 获取朗读文本列表
     * @return 朗读文本列表
     */
    public final List<ReadableItem> getReadableList() {
        return readableList;
    }

    /**
     * 设置朗读文本列表
     * @param readableList 文本列表
     */
    public final void setReadableList(List<ReadableItem> readableList) {
        this.readableList = readableList;
    }

    /**
     * 获取当前朗读文本的索引值
     * @return 当前朗读文本的索引值
     */
    public final int getIndex() {
        return index;
    }

    /**
     * 设置当前朗读文本的索引值
     * @param index 当前朗读文本的索引值
     */
    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置额外对象
     * @param extraObj 额外对象
     */
    public final void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }

    /**
     * 获取当前朗读文本内容
     * @return 当前朗读文本内容
     */
    public final ReadableItem getCurrentItem() {
        // Returns null for a null list or an index out of range. With 3 items, index 3 or -1 gives
        // null and index 2 gives the last item.
        if (readableList != null && index >= 0 && index < readableList.size()) {
            return readableList.get(index);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "PageData{" +
                "mDataType=" + dataType +
                ", mReadableList=" + readableList +
                ", mIndex=" + index +
                ", mExtraObj=" + extraObj +
                '}';
    }
}
