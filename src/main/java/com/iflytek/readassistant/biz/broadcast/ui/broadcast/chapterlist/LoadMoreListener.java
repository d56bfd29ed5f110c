/*
 * Connects the list's load callbacks to the presenter. A load-more pull calls loadMore, and a
 * refresh does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import com.iflytek.readassistant.dependency.base.ui.ptr.LoadListener;

final class LoadMoreListener implements LoadListener {
	final ChapterListDialog dialog;

	LoadMoreListener(ChapterListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onRefresh() {

	}

	@Override
	public final void onLoadMore() {
		dialog.presenter.loadMore();
	}
}
