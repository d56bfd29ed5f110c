/*
 * Matches a list item whose type index equals the given Integer; NewsListPresenter uses it with 2
 * to remove every placeholder item.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.ys.common.cache.DataMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class DividerTypeMatcher implements DataMatcher {
    final NewsListPresenter presenter;

    DividerTypeMatcher(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object obj, Object obj2) {
        return ((IndexedItem) obj).index == ((Integer) obj2).intValue();
    }
}
