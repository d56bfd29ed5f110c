/*
 * Matches a list item whose type index equals the given Integer; HomeArticleListPresenter uses it
 * with 5 to remove every date header.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.ys.common.cache.DataMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class ItemTypeMatcher implements DataMatcher {
    final HomeArticleListPresenter presenter;

    ItemTypeMatcher(HomeArticleListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object obj, Object obj2) {
        return ((IndexedItem) obj).index == ((Integer) obj2).intValue();
    }
}
