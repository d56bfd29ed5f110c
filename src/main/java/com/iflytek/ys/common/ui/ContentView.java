/*
 * Contract for a view that shows one category's cached IndexedItem contents: it takes a position,
 * listener and category, shows messages and loading, content, error, empty and refreshing states,
 * and follows onStart and onStop.
 */
package com.iflytek.ys.common.ui;

import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * 呈现分类数据的界面
 */
public interface ContentView<CATEGORY, CONTENT> {
    void setPosition(int position);

    void setCategoryListener(CategoryListener<CATEGORY> l);

    void setCategory(CATEGORY category, ListCache<IndexedItem<CONTENT>> cache);

    void showMessage(String message);

    void setRefreshing(boolean refreshing);

    void refresh();
    void setEmpty(boolean empty);
    void onStart();
    void showLoading();
    void hideLoading();
    void showContent();
    void showError();
    void onStop();
}
