/*
 * Reacts when the list reaches its load-more point by deciding whether to fetch the next page of
 * push history. A released presenter stops it. An exhausted history or a lost network shows a
 * toast and posts a loadMore call to the main thread. Otherwise the presenter requests the page
 * older than lastTime.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class PullRefreshListener implements CategoryListener<Object> {

    final PushHistoryPresenter presenter;


    PullRefreshListener(PushHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRefreshState(boolean loading) {
        // ignore
    }

    @Override
    public final void onLoadFinished() {
        Logger.debug("PushHistoryPresenter", "onPullUp() hasMore= " + presenter.hasMore);

        if (presenter.listPresenter == null) {
            Logger.debug("PushHistoryPresenter", "onPullUp()| list view presenter is null");
            return;
        }

        // Checked before connectivity, so the no-more toast wins even when offline.
        if (!presenter.hasMore) {
            presenter.showMessage("没有更多了呢");
            TaskHandlers.getMainHandler().post(new NoMoreDataRunnable(this));
            return;
        }

        if (!NetworkUtils.isConnected()) {
            presenter.showMessage("网络未连接");
            TaskHandlers.getMainHandler().post(new OfflineRetryRunnable(this));
            return;
        }
        presenter.requestPushHistory();
    }
}
