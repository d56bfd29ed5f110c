/*
 * Document callback tied to the owning adapter; onDocumentResult ignores the document, so
 * receiving a result has no effect.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.route.content.DocumentItem;

final class FavoriteRemoveCallback implements DocumentCallback {
    final ArticleContentAdapter owner;

    FavoriteRemoveCallback(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onDocumentResult(DocumentItem document) {
    }
}
