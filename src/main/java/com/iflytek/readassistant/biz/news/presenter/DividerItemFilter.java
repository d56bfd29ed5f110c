/*
 * Matches a list item by its index field against an Integer argument;
 * NewsListPresenter.onAfterUpdate passes 2 to strip the divider placeholders, whose index is 2.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.ys.common.cache.DataMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class DividerItemFilter implements DataMatcher {
    final NewsListPresenter presenter;

    DividerItemFilter(NewsListPresenter newsListPresenter) {
        presenter = newsListPresenter;
    }

    @Override
    public final boolean matches(Object item, Object index) {
        IndexedItem indexedItem = (IndexedItem) item;
        Integer intIndex = (Integer) index;
        return indexedItem.index == intIndex.intValue();
    }
}
