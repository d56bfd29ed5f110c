/*
 * Pull-up listener for the share-article list. When the list reports a finished load, it calls
 * UserShareArticlePresenter.loadNextPage. If hasMore is false or the network is down, it instead
 * toasts and posts a task to the main handler that calls loadMore.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 拉取数据的监听
 */
final class ShareArticlePullUpListener implements CategoryListener<Object> {

    final UserShareArticlePresenter presenter;

    ShareArticlePullUpListener(UserShareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshState(boolean refresh) {

    }

    @Override
    public void onLoadFinished() {
        Logger.debug("UserShareArticlePresenter",
                "onPullUp() hasMore= " + presenter.hasMore);

        if (!presenter.hasMore) {
            presenter.showToast("没有更多了呢");
            TaskHandlers.getMainHandler().post(new ArticleNoMoreTask(this));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            presenter.showToast("网络未连接");
            TaskHandlers.getMainHandler().post(new ArticleNetworkErrorTask(this));
            return;
        }

        // loadNextPage drops this call if a request is already pending.
        presenter.loadNextPage();
    }
}
