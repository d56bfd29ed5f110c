/*
 * Handles the list's pull-up to load the next page. It reads the presenter's listPresenter and
 * hasMore and takes one of three paths. With no more pages it shows a message and posts
 * LoadMoreRunnable. Offline, it shows a message and posts RetryLoadRunnable. Otherwise it asks the
 * presenter for the next page at the current offset.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class PullUpCallback implements CategoryListener<ArticleSource> {

    final SearchListenArticlePresenter presenter;

    PullUpCallback(SearchListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRefreshState(boolean isRefresh) {

    }

    @Override
    public final void onLoadFinished() { // 上拉加载更多
        Logger.d("SearchListenArticlePresenter", "onPullUp() hasMore= " + presenter.hasMore);
        // Both posted runnables call into listPresenter, so without one there is nothing to do.
        if (presenter.listPresenter == null) {
            Logger.d("SearchListenArticlePresenter", "onPullUp()| list view presenter is null");
            return;
        }
        // 没有更多数据
        if (!presenter.hasMore) {
            if (presenter.view != null) {
                presenter.view.setSpeakerName("没有更多了呢");
            }
            TaskHandlers.getMainHandler().post(new LoadMoreRunnable(this));
            return;
        }
        //  有更多数据，但是没网
        if (!NetworkUtils.isNetworkAvailable()) {
            if (presenter.view != null) {
                presenter.view.setSpeakerName("网络未连接");
            }
            TaskHandlers.getMainHandler().post(new RetryLoadRunnable(this));
            return;
        }
        presenter.loadMore();
    }
}
