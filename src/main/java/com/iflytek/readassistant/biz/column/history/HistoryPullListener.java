/*
 * Handles the list's load-more event for the history page. When the owner has no more pages or the
 * network is down, it shows a toast and posts a runnable that calls loadMore on the list
 * controller. Otherwise it asks the owner for the next page.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class HistoryPullListener implements CategoryListener<ColumnPageType> {

    final ColumnHistoryPresenter owner;

    HistoryPullListener(ColumnHistoryPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onRefreshState(boolean refreshing) {
    }

    @Override
    public final void onLoadFinished() {
        Logger.debug("ColumnHistoryPresenter", "onPullUp() hasMore= " + this.owner.hasMore);
        if (null == this.owner.listPresenter) {
            Logger.debug("ColumnHistoryPresenter", "onPullUp()| list view presenter is null");
        } else {
         if (!this.owner.hasMore) {
             this.owner.showToast("没有更多了呢");
             // This is deferred through the main handler. The runnable checks listPresenter again,
             // because release may clear it before the runnable runs.
             TaskHandlers.getMainHandler().post(new NoMoreHintRunnable(this));
             return;
         }

            if (!NetworkUtils.isNetworkAvailable()) {
                this.owner.showToast("网络未连接");
                TaskHandlers.getMainHandler().post(new NetworkErrorRunnable(this));
            } else {
                this.owner.requestMoreHistory();
            }
        }
    }
}
