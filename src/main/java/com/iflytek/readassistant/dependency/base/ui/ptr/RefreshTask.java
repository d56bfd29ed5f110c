/*
 * Runnable that ContentListView posts from hideLoading; running it calls autoRefresh.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

final class RefreshTask implements Runnable {

	final ContentListView owner;

	RefreshTask(ContentListView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.autoRefresh();
	}

}
