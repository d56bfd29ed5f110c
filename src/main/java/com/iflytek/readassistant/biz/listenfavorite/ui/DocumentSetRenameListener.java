/*
 * Passes a finished rename to ArticleRecommender with the renamed category and its previous name,
 * which the click listener captured when the dialog opened. A null category is ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.recommend.article.ArticleRecommender;

final class DocumentSetRenameListener implements DocumentSetRenameCallback {

    final DocumentSetItemClickListener parent;

    final String name;

    DocumentSetRenameListener(DocumentSetItemClickListener parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void onRenamed(DocumentSet category) {
        if (category != null) {
            ArticleRecommender.getInstance().onCategoryRenamed(category, name);
        }
    }
}
