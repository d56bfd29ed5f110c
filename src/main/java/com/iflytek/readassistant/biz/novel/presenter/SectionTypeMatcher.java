/*
 * Matches list entries by comparing each entry's index with an integer key, so the section loader
 * can remove every entry whose index is 6.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.match.ItemMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class SectionTypeMatcher implements ItemMatcher {

    final NovelMallSectionLoader owner;

    SectionTypeMatcher(NovelMallSectionLoader adapter) {
        this.owner = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean matches(Object item, Object key) {
        IndexedItem<CardsInfo> indexedItem = (IndexedItem<CardsInfo>) item;
        Integer intValue = (Integer) key;
        // The casts throw ClassCastException if the item is not an IndexedItem or the key is not
        // an Integer.
        return indexedItem.index == intValue;
    }
}
