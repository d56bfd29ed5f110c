/*
 * Item matcher used by SearchResultCategory.isEmpty. An item counts as displayable content when
 * ArticleTypes recognises its type or the type equals 6. The sample argument is not read.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleTypes;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.match.ItemMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * 过滤条目
 */

final class ItemFilter implements ItemMatcher {

    final SearchResultCategory presenter;

    ItemFilter(SearchResultCategory presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object candidate, Object sample) {
        IndexedItem<CardsInfo> item = (IndexedItem<CardsInfo>) candidate;
        // A null candidate never matches; a candidate of another class would fail the cast above.
        if (null == item) {
            return false;
        }
        int type = ArticleTypes.getArticleType(item);
        return ArticleTypes.isKnownType(type) || 6 == type;
    }
}
