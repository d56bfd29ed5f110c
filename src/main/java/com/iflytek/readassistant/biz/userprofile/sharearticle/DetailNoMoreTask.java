/*
 * Posted to the main handler by DetailPullUpListener when hasMore is false; running it calls
 * loadMore on the detail presenter's list presenter.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

/**
 * 无更多task
 */
final class DetailNoMoreTask implements Runnable {

    final DetailPullUpListener pullUpListener;

    DetailNoMoreTask(DetailPullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    @Override
    public void run() {
        pullUpListener.presenter.listPresenter.loadMore();
    }
}
