/*
 * Answers the adapter's DataSource queries from the inner list. getItemView returns the on-screen
 * child at that index, getItemCount returns the first visible position, and getViewTypeCount
 * returns the last visible position.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.view.View;

import com.iflytek.ys.common.ui.DataSource;

final class ContentPositionProvider implements DataSource {

	final ContentListView owner;

	ContentPositionProvider(ContentListView owner) {
		this.owner = owner;
	}

	@Override
	public final View getItemView(int index) {
		return owner.getListView().getChildAt(index);
	}

	@Override
	public final int getItemCount() {
		return owner.getListView().getFirstVisiblePosition();
	}

	@Override
	public final int getViewTypeCount() {
		return owner.getListView().getLastVisiblePosition();
	}

}
