/*
 * Opens the product suggestion screen with no extras when the feedback row of the novel result
 * list is tapped. The adapter's context is read at tap time.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

/**
 * 举报的点击事件
 */
final class NovelSuggestClickListener implements View.OnClickListener {

	final NovelContentAdapter adapter;

	NovelSuggestClickListener(NovelContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AndroidUtil.gotoActivity(adapter.context, ProductSuggestActivity.class, null);

	}

}
