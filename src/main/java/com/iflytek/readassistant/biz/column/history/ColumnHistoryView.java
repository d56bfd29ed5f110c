/*
 * Lists what the history presenter and its callbacks call on the page: show the column header
 * info, show an error or empty message, supply the list widget and hide the loading indicator.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;

/**
 * 专栏历史栏目文章列表视图。
 */
public interface ColumnHistoryView extends BaseView {
	/**
	 * 展示专栏信息。
	 */
	void showColumnInfo(ColumnInfo columnInfo);

	/**
	 * HistoryResultCallback passes true for a failed request and false for a result with no
	 * articles.
	 */
	void showLoadError(boolean isError, String message);

	ContentListView<ColumnPageType, CardsInfo> getContentListView();

	void hideLoading();

}
