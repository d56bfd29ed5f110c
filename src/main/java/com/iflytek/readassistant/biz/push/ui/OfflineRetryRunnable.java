/*
 * Posted to the main handler when a pull-up happens offline; it runs the same loadMore call on the
 * list controller.
 */
package com.iflytek.readassistant.biz.push.ui;

final class OfflineRetryRunnable implements Runnable {

    final PullRefreshListener listener;


    OfflineRetryRunnable(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.presenter.listPresenter.loadMore();
    }
}
