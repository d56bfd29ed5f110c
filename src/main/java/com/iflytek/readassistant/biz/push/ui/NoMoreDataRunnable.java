/*
 * Posted to the main handler when no more pages exist; it runs the list controller's loadMore
 * through the listener's presenter.
 */
package com.iflytek.readassistant.biz.push.ui;

final class NoMoreDataRunnable implements Runnable {

    final PullRefreshListener listener;


    NoMoreDataRunnable(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.presenter.listPresenter.loadMore();
    }
}
