/*
 * Retry handler for a SearchBaseFragment: a tap asks the owner's presenter, read at tap time, to
 * reload.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

/**
 * 内容重试点击listener
 */
final class RetryClickListener implements View.OnClickListener {
	
	final SearchBaseFragment owner;

	RetryClickListener(SearchBaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.presenter.reloadEmpty();
	}

}
