/*
 * Posted to the main handler when load-more is tried offline; it calls loadMore on the list
 * presenter unless release has nulled it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

final class LoadMoreOfflineRunnable implements Runnable {
    final ArticleRefreshCallback callback;

    LoadMoreOfflineRunnable(ArticleRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.newsListPresenter != null) {
            this.callback.presenter.newsListPresenter.loadMore();
        }
    }
}
