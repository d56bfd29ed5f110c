/*
 * Callbacks reporting a category load's refresh state and its completion.
 */
package com.iflytek.ys.common.ui;

/**
 * 分类加载的回调
 */
public interface CategoryListener<CATEGORY> {

	void onRefreshState(boolean refreshing);

	void onLoadFinished();

}
