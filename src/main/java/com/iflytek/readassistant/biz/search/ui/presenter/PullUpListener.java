/*
 * Decides what a pull-up at the end of the search list does. With no more results it shows a tip
 * and posts ListRefreshRunnable; without a network it shows a tip and posts ListRetryRunnable;
 * otherwise it asks the presenter's TypeContentSearchHelper for the next page. It reads the
 * presenter's hasMore, listPresenter and searchHelper fields directly.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 
 * 描述：搜索列表上拉加载监听器
 */
final class PullUpListener implements CategoryListener {

	final BaseContentSearchPresenter presenter;
	
	PullUpListener(BaseContentSearchPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onRefreshState(boolean isRefreshing) { }

	@Override
	public final void onLoadFinished() {
		Logger.d("SubscribeSearchPresenter", "onPullUp() hasMore= " + presenter.hasMore);
		// destroy nulls both fields, so a pull-up after teardown only logs.
		if (presenter.listPresenter != null && presenter.searchHelper != null) {
			if (!presenter.hasMore) { // 没有更多数据
				presenter.showTip("没有更多了呢");
				// No request is made here; the list's load-more is only ended on the main handler.
				TaskHandlers.getMainHandler().post(new ListRefreshRunnable(this));
			} else if (!NetworkUtils.isNetworkAvailable()) { // 网络异常提示刷新
				presenter.showTip("网络未连接");
				TaskHandlers.getMainHandler().post(new ListRetryRunnable(this));
			} else {
				presenter.searchHelper.loadMore();
			}
		} else {
			Logger.d("SubscribeSearchPresenter", "onPullUp()| list view presenter is null");
		}
	}
}
