/*
 * Moves the search activity's pager, reached through the adapter, to the fixed page index of the
 * tapped tab title.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {

	private final int position;
	final SearchTabAdapter adapter;
	
	SearchTabClickListener(SearchTabAdapter adapter, int index) {
		this.adapter = adapter;
		this.position = index;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.viewPager.setCurrentItem(position);
	}
}
