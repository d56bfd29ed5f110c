/*
 * Posted to the main handler when a refresh is tried offline; it resets the list presenter unless
 * release has already nulled it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

final class NetworkErrorRefreshRunnable implements Runnable {
    final ArticleRefreshCallback callback;

    NetworkErrorRefreshRunnable(ArticleRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.newsListPresenter != null) {
            this.callback.presenter.newsListPresenter.reset();
        }
    }
}
