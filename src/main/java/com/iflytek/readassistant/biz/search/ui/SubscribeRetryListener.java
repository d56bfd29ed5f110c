/*
 * Retry handler for the subscribe tab: a tap asks the fragment's current presenter to reload the
 * empty result.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

/**
 * 内容重试点击listener
 */
final class SubscribeRetryListener implements View.OnClickListener {
	
	final SubscribeFragment fragment;

	SubscribeRetryListener(SubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.presenter.reloadEmpty();
	}

}
