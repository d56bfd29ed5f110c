/*
 * Posted to the main handler when paging is skipped for lack of network; it calls the list
 * presenter's loadMore, the same call NoMoreRunnable makes.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

/**
 * 网络未连接
 * 
 */
final class NoNetworkRunnable implements Runnable {

	final LoadMoreListener listener;

	NoNetworkRunnable(LoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.presenter.articleListPresenter.loadMore();
	}
}
