/*
 * Answers the article list's load-more request on the subscription detail screen. onLoadFinished
 * checks the presenter's state in order: missing list presenter, no more data, no network, and
 * only then asks the presenter for the next page. Both failure branches show a toast and post a
 * Runnable to the main thread that calls loadMore on the list presenter.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 加载更多数据的监听回调
 */
final class ArticleListCallback implements CategoryListener<ArticleSource>{

    SubscribeDetailPresenter presenter;


    ArticleListCallback(SubscribeDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onRefreshState(boolean isRefreshing) {

    }

    @Override
    public void onLoadFinished() {
        Logger.debug("SubscribeDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);
        if (presenter.listPresenter == null) {
            Logger.debug("SubscribeDetailPresenter", "onPullUp()| list view presenter is null");
        } else if (!presenter.hasMore) {
            ToastUtils.show(ReadAssistantApp.getAppContext(), "没有更多了呢");
            // Posting defers the loadMore call to a later main-thread turn instead of running it
            // inside this callback.
            TaskHandlers.getMainHandler().post(new NoMoreToastRunnable(ArticleListCallback.this));
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接");
            TaskHandlers.getMainHandler().post(new NetworkErrorToastRunnable(ArticleListCallback.this));
        } else {
            // 请求数据
            presenter.requestArticles();
        }
    }
}
