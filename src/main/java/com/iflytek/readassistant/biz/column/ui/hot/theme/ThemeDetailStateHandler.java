/*
 * Turns presenter state into view changes on ColumnHotThemeDetailActivity. showContent shows the
 * list and hides the error part. Both error methods hide the list, show the error part and give
 * the ErrorView a message and a retry listener.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.view.View;

/**
 * 专题详情界面状态实现类
 */
final class ThemeDetailStateHandler implements ThemeDetailStateListener {

	final ColumnHotThemeDetailActivity activity;

	ThemeDetailStateHandler(ColumnHotThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void showContent() {
		activity.articleListView.setVisibility(View.VISIBLE);
		activity.errorPart.setVisibility(View.GONE);
	}

	@Override
	public final void showError(boolean isCancelable, String errorMsg) {
		activity.articleListView.setVisibility(View.GONE);
		activity.errorPart.setVisibility(View.VISIBLE);
		// When isCancelable is false, no retry listener is passed.
		activity.errorView.setErrorText(errorMsg).showError(
				isCancelable ? activity.retryClickListener : null);
	}

	@Override
	public final void showNetworkError() {
		activity.articleListView.setVisibility(View.GONE);
		activity.errorPart.setVisibility(View.VISIBLE);
		activity.errorView.setErrorText("网络未连接").showErrorWithSettings(
				activity.retryClickListener);
	}
}
