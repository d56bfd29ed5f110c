/*
 * Retry handler for the detail page; it asks the activity's detail presenter to reload, the same
 * call onCreate makes for the first load.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

/**
 * 详情重试。
 */
final class DetailRetryListener implements View.OnClickListener {
	
	final HotExpressDetailActivity activity;
	
	DetailRetryListener(HotExpressDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.detailPresenter.onRefresh();
	}
}
