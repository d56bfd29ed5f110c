/*
 * Connects the list's pull-up gesture to the presenter: each load-more request from the list calls
 * UserSubscribePresenter.loadMore, which decides whether another page is fetched.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.dependency.base.ui.ptr.LoadListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 上拉加载更多
 *
 */
final class PullUpListener implements LoadListener {

	final UserSubscribeActivity activity;

	PullUpListener(UserSubscribeActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		Logger.d("UserSubscribeActivity", "onPullUp()");
		activity.presenter.loadMore();
	}
}
