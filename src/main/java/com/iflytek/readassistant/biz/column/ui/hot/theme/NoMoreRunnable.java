/*
 * Posted to the main handler when no more pages exist; it calls the list presenter's loadMore, the
 * same call the result callback makes after each page.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

/**
 * 没有更多了
 */
final class NoMoreRunnable implements Runnable {

	final LoadMoreListener listener;

	NoMoreRunnable(LoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.presenter.articleListPresenter.loadMore();
	}
}
