/*
 * Play-view callback for the adapter: only refreshView acts, delegating to
 * ArticleContentAdapter.refreshAdapter, while play errors, title changes and play finish are
 * ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayView;

final class FavoriteCallback implements DocumentItemPlayView {
    final ArticleContentAdapter owner;

    FavoriteCallback(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void refreshView() {
        ArticleContentAdapter.refreshAdapter(owner);
    }

    public final void onPlayError(String errorDocId) {
    }

    public final void onTitleChanged(String currentTitle) {
    }

    public final void onPlayFinished() {
    }
}
