/*
 * Posted by PullUpCallback when another page exists but the network is down. It calls the list
 * presenter's loadMore and then marks it with a load error.
 */
package com.iflytek.readassistant.biz.search.ui.result;

final class RetryLoadRunnable implements Runnable {

    final PullUpCallback pullUpCallback;

    RetryLoadRunnable(PullUpCallback pullUpCallback) {
        this.pullUpCallback = pullUpCallback;
    }

    @Override
    public final void run() {
        pullUpCallback.presenter.listPresenter.loadMore();
        pullUpCallback.presenter.listPresenter.setLoadError(true);
    }
}
