/*
 * Posted to the main handler by ShareArticlePullUpListener when a pull-up finds no network;
 * running it calls loadMore on that presenter's list presenter.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

/**
 * 文章页无网络task
 */
final class ArticleNetworkErrorTask implements Runnable {

    final ShareArticlePullUpListener pullUpListener;

    ArticleNetworkErrorTask(ShareArticlePullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    @Override
    public void run() {
        pullUpListener.presenter.listPresenter.loadMore();
    }
}
