/*
 * Posted to the main handler by ShareArticlePullUpListener when hasMore is false; running it calls
 * loadMore on that presenter's list presenter.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

/**
 * 文章页无更多task
 */
final class ArticleNoMoreTask implements Runnable {

    final ShareArticlePullUpListener pullUpListener;

    ArticleNoMoreTask(ShareArticlePullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    @Override
    public void run() {
        pullUpListener.presenter.listPresenter.loadMore();
    }
}
