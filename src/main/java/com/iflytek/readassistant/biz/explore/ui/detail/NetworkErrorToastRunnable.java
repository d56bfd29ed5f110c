/*
 * Posted after the offline toast; it calls loadMore on the list presenter, reached through the
 * callback's presenter.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

/**
 * 网络错误无数据时Runnable
 */
final class NetworkErrorToastRunnable implements Runnable {

    ArticleListCallback callback;

    NetworkErrorToastRunnable(ArticleListCallback back) {
        callback = back;
    }

    @Override
    public void run() {
        callback.presenter.listPresenter.loadMore();
    }
}
