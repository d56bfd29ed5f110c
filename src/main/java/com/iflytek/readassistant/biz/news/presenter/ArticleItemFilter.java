/*
 * Matches list items whose article type ArticleTypes recognises; NewsListPresenter.isEmpty uses
 * it, so a list with no such item counts as empty.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleTypes;
import com.iflytek.ys.common.cache.DataMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class ArticleItemFilter implements DataMatcher {
    final NewsListPresenter presenter;

    ArticleItemFilter(NewsListPresenter newsListPresenter) {
        presenter = newsListPresenter;
    }

    @Override
    public final boolean matches(Object item, Object arg) {
        IndexedItem indexedItem = (IndexedItem) item;
        // A null item gives false rather than a type lookup on null.
        if (indexedItem != null && ArticleTypes.isKnownType(ArticleTypes.getArticleType(indexedItem))) {
            return true;
        }
        return false;
    }
}
