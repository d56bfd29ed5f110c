/*
 * Bridges the list's pull-to-refresh and load-more gestures to HomeArticlePresenter. Each gesture
 * first logs a statistics event. When offline, it shows a message and posts a runnable to the main
 * handler that ends the list's pending state. When online, it either refreshes or requests another
 * article page.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class ArticleRefreshCallback implements CategoryListener<ArticleSource> {
    final HomeArticlePresenter presenter;

    ArticleRefreshCallback(HomeArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRefreshState(boolean refresh) {
        DataStatisticsHelper.recordOpEventWithParams("FT03036", EventExtraBuilder.newBuilder() 
                .putExtra("d_channel_id", "0000000")
                .getExtraMap());
        // Offline, no request is sent: the message goes through the list presenter's search call,
        // and reset runs later on the main thread.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.presenter.newsListPresenter.search("网络未连接");
            TaskHandlers.getMainHandler().post(new NetworkErrorRefreshRunnable(this));
        } else if (refresh) {
            // A refresh gesture goes through refreshData (refresh then loadNextPage); a
            // non-refresh pull requests load type 1 directly.
            this.presenter.refreshData();
        } else {
            this.presenter.requestArticles(1);
        }
    }

    @Override
    public final void onLoadFinished() {
        DataStatisticsHelper.recordOpEventWithParams("FT03037", EventExtraBuilder.newBuilder() 
                .putExtra("d_channel_id", "0000000")
                .getExtraMap());
        // hasMore is updated only by successful result events, so after a last page this branch
        // sends no request and just toasts and posts loadMore.
        if (!this.presenter.hasMore) {
            this.presenter.showToast("没有更多了呢");
            TaskHandlers.getMainHandler().post(new NoMoreDataRunnable(this));
        } else if (NetworkUtils.isNetworkAvailable()) {
            this.presenter.requestArticles(2);
        } else {
            this.presenter.showToast("网络未连接");
            TaskHandlers.getMainHandler().post(new LoadMoreOfflineRunnable(this));
        }
    }
}
