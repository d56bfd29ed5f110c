/*
 * Matches list rows by type for removeMatching. It returns true when the IndexedItem index equals
 * the Integer type, for example 2 for date subtitles and 1 for the header.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.cache.DataMatcher;

final class ItemTypeMatcher implements DataMatcher {
    final HotExpressDetailListViewPresenter listPresenter;

    ItemTypeMatcher(HotExpressDetailListViewPresenter hotexpressdetaillistviewpresenter) {
        listPresenter = hotexpressdetaillistviewpresenter;
    }

    @Override
    public final boolean matches(Object item, Object type) {
        IndexedItem indexeditem = (IndexedItem) item;
        Integer integer = (Integer) type;
        // item must be an IndexedItem and type a non-null Integer; anything else throws.
        return indexeditem.index == integer.intValue();
    }
}
