/*
 * List-backed DataCache that drops null entries on insert and reports whether each mutation
 * changed the contents; getDataList returns the live internal list, not a copy.
 */
package com.iflytek.ys.common.adapter;

import com.iflytek.ys.core.data.DataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用数据缓存类的实现
 */
public final class DataList<DATA> implements DataCache<DATA> {
    private List<DATA> items = new ArrayList<DATA>();

    /**
     * Returns true if old items existed or any new item was added. Example: replacing two items
     * with null clears them and returns true; replacing an empty list with [null] returns false.
     */
    @Override
    public final boolean replaceData(List<DATA> datas) {
        boolean hadItems = items.size() > 0;

        List<DATA> filtered = datas == null ? null : filterNonNull(datas);
        items.clear();
        return filtered == null ? hadItems : (items.addAll(filtered) || hadItems);
    }

    /**
     * False for null input or when every element is null.
     */
    @Override
    public final boolean appendData(List<DATA> datas) {
        return datas != null && items.addAll(filterNonNull(datas));
    }

    @Override
    public final boolean clearData() {
        boolean hadItems = items.size() > 0;

        items.clear();
        return hadItems;
    }

    /**
     * Out-of-range positions yield null instead of throwing.
     */
    @Override
    public final DATA getData(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final int getDataCount() {
        return items.size();
    }

    @Override
    public final List<DATA> getDataList() {
        return items;
    }

    private static <T> List<T> filterNonNull(List<T> items) {
        List<T> temp = new ArrayList<T>();
        if (items != null && items.size() > 0) {
            for (T item : items) {
                if (item != null) {
                    temp.add(item);
                }
            }
        }
        return temp;
    }
}
