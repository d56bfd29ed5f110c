package com.iflytek.readassistant.biz.search.ui.presenter;

/**
 * 
 * 描述：列表刷新runnable
 */
final class ListRefreshRunnable implements Runnable {

	final PullUpListener pullUpListener;
	
	ListRefreshRunnable(PullUpListener listener) {
		this.pullUpListener = listener;
	}
	
	@Override
	public final void run() {
		// Posted by PullUpListener when there is no more data. It only ends the list's load-more.
		pullUpListener.presenter.listPresenter.loadMore();
	}
}
