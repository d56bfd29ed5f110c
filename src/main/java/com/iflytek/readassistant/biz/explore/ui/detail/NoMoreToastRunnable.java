/*
 * Posted after the no-more-data toast; it calls loadMore on the list presenter, reached through
 * the callback's presenter.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

/**
 * 没有更多数据时的Runnable
 */
final class NoMoreToastRunnable implements Runnable {

    ArticleListCallback callback;

    NoMoreToastRunnable(ArticleListCallback back) {
        this.callback = back;
    }

    @Override
    public void run() {
        callback.presenter.listPresenter.loadMore();
    }
}
