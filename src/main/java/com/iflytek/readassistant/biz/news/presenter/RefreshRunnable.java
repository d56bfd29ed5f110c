/*
 * PullRefreshListener posts this to the main thread when there is no network; it resets the news
 * list controller if the presenter has one.
 */
package com.iflytek.readassistant.biz.news.presenter;

final class RefreshRunnable implements Runnable {
    final PullRefreshListener listener;

    RefreshRunnable(PullRefreshListener pullRefreshListener) {
        listener = pullRefreshListener;
    }

    @Override
    public final void run() {
        if (listener.presenter.articleListController != null) {
            listener.presenter.articleListController.reset();
        }
    }
}
