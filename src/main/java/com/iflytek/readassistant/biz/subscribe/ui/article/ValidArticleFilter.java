/*
 * Matches list items whose article type ArticleTypes recognizes and ignores the second argument.
 * HomeArticleListPresenter's isEmpty uses it, so a list whose items all have unknown types counts
 * as empty.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleTypes;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.cache.DataMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class ValidArticleFilter implements DataMatcher {
    final HomeArticleListPresenter presenter;

    ValidArticleFilter(HomeArticleListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object obj, Object obj2) {
        IndexedItem<CardsInfo> cardDetail = (IndexedItem) obj;
        return !(cardDetail == null || !ArticleTypes.isKnownType(ArticleTypes.getArticleType(cardDetail)));
    }
}
