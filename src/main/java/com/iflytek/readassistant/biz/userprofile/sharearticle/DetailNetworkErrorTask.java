/*
 * Posted to the main handler by DetailPullUpListener when a pull-up finds no network; running it
 * calls loadMore on the detail presenter's list presenter.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

/**
 * 无网络的task
 */
final class DetailNetworkErrorTask implements Runnable {

    final DetailPullUpListener pullUpListener;

    DetailNetworkErrorTask(DetailPullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    @Override
    public void run() {
        pullUpListener.presenter.listPresenter.loadMore();
    }
}
