/*
 * Posted by PullUpCallback once there are no more pages; runs the list presenter's loadMore on the
 * main thread.
 */
package com.iflytek.readassistant.biz.search.ui.result;

final class LoadMoreRunnable implements Runnable {

    final PullUpCallback pullUpCallback;

    LoadMoreRunnable(PullUpCallback pullUpCallback) {
        this.pullUpCallback = pullUpCallback;
    }

    @Override
    public final void run() {
        pullUpCallback.presenter.listPresenter.loadMore();
    }
}
