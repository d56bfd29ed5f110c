/*
 * Handles a retry click on the error page by re-running the activity's getContentListView, which
 * shows the loading state and calls the presenter's loadMore again.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.view.View;

/**
 * 错误页重试点击监听
 * 
 */
final class RetryClickListener implements View.OnClickListener {

	final ColumnHotThemeDetailActivity activity;

	RetryClickListener(ColumnHotThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getContentListView();
	}
}
