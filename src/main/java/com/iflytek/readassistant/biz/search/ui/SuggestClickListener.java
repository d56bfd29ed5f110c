/*
 * Opens the product suggestion screen with no extras when the feedback row of the subscribe result
 * list is tapped, using the adapter's context read at tap time.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

/**
 * 举报的点击事件
 */
final class SuggestClickListener implements View.OnClickListener {

	final SubscribeContentAdapter adapter;

	SuggestClickListener(SubscribeContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AndroidUtil.gotoActivity(adapter.context, ProductSuggestActivity.class, null);

	}

}
