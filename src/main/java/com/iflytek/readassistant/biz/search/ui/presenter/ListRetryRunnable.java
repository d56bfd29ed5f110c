package com.iflytek.readassistant.biz.search.ui.presenter;

/**
 * 
 * 描述：结束上拉加载，并显示推荐项
 */
final class ListRetryRunnable implements Runnable {

	final PullUpListener pullUpListener;
	
	ListRetryRunnable(PullUpListener listener) {
		this.pullUpListener = listener;
	}
	
	@Override
	public final void run() {
		pullUpListener.presenter.listPresenter.loadMore();
		// Posted when the network is unavailable. After the load-more ends, the recommendation
		// item is shown.
		pullUpListener.presenter.listPresenter.showRecommendItem(true);
	}
}
