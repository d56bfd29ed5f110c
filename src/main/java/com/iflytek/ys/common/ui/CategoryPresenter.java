/*
 * Contract for a presenter that takes a listener, a category with its ListCache of IndexedItem
 * contents, and a DataSource, and can be reset or released.
 */
package com.iflytek.ys.common.ui;

import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * 分类数据的呈现接口
 */
public interface CategoryPresenter<CATEGORY, CONTENT> {
    void setCategoryListener(CategoryListener<CATEGORY> l);

    void setCategory(CATEGORY category, ListCache<IndexedItem<CONTENT>> cache);

    void setDataSource(DataSource ds);

    void reset();
    void release();
}
