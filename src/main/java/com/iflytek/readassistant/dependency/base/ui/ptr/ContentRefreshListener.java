/*
 * Passes list callbacks to the owner's CategoryListener. A refresh start calls
 * onRefreshState(false); a load-more start shows the footer and then calls onLoadFinished.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

final class ContentRefreshListener implements LoadListener {

	final ContentListView owner;
	ContentRefreshListener(ContentListView owner) {
		this.owner = owner;
	}
	@Override
	public final void onRefresh() {
		if (owner.dataLoader != null) {
			owner.dataLoader.onRefreshState(false);
		}
	}

	@Override
	public final void onLoadMore() {
		owner.showFooterView();
		if (owner.dataLoader != null) {
			owner.dataLoader.onLoadFinished();
		}
	}

}
