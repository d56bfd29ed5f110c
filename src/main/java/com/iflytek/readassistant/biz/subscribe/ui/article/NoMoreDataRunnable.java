/*
 * Posted when load-more finds hasMore false; it calls loadMore on the list presenter and skips the
 * call once release has nulled it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

final class NoMoreDataRunnable implements Runnable {
    final ArticleRefreshCallback callback;

    NoMoreDataRunnable(ArticleRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.newsListPresenter != null) {
            this.callback.presenter.newsListPresenter.loadMore();
        }
    }
}
