/*
 * Passes the right list's pull-up load-more gesture on to the presenter; the pull-down refresh
 * handler is empty.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.dependency.base.ui.ptr.PullListener;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribePullListener implements PullListener {
    final SubscribeManageActivity activity;

    SubscribePullListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        Logger.d("SubscribeManageActivity", "onPullUp()");
        // presenter is assigned in the activity's onCreate, before the list can be pulled.
        activity.presenter.loadMoreRightListView();
    }

    @Override
    public final void onRefresh() {
    }
}
