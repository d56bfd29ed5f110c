/*
 * Reacts when the detail list reaches its end. It records a statistics event, then either loads
 * page 2, or, when there are no more pages or no network, shows a toast and posts loadMore to the
 * main thread.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class HotExpressPullUpListener implements CategoryListener<ColumnPageType>{
    HotExpressPullUpListener(HotExpressDetailPresenter hotexpressdetailpresenter) {
        presenter = hotexpressdetailpresenter;
    }

    @Override
    public final void onRefreshState(boolean flag) {
    }

    @Override
    public final void onLoadFinished() {
        Logger.info("HotExpressDetailPresenter", (new StringBuilder()).append("onPullUp() hasMore= ").append(presenter.hasMore).toString());
        DataStatisticsHelper.recordOpEvent("FT03045");
        if (presenter.listPresenter == null) {
            Logger.info("HotExpressDetailPresenter", "onPullUp()| list view presenter is null");
            return;
        }
        // hasMore is checked before the network, so an exhausted list reports that even when
        // offline.
        if (!presenter.hasMore) {
            presenter.showToast("\u6CA1\u6709\u66F4\u591A\u4E86\u5462");
            TaskHandlers.getMainHandler().post(new PullUpNoMoreRunnable(this));
        } else if (!NetworkUtils.isNetworkConnected()) {
            presenter.showToast("\u7F51\u7EDC\u672A\u8FDE\u63A5");
            TaskHandlers.getMainHandler().post(new PullUpOfflineRunnable(this));
        } else {
            // Page 2 uses the presenter's lastTime, which the previous reply set.
            presenter.loadPage(2);
        }
    }

    final HotExpressDetailPresenter presenter;
}
