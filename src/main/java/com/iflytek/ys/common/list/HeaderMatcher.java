/*
 * DataMatcher used by ContentListController.isEmpty to find an entry whose index is 0.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.common.cache.DataMatcher;
import com.iflytek.ys.common.holder.IndexedItem;

final class HeaderMatcher implements DataMatcher {

    final ContentListController controller;

    HeaderMatcher(ContentListController controller) {
        this.controller = controller;
    }

    /**
     * 判断条目序号是否为0
     */
    @Override
    public final boolean matches(Object arg1, Object arg2) {
        @SuppressWarnings("unchecked")
        IndexedItem<Object> item = (IndexedItem<Object>) arg1;
        // Only arg1 is inspected, and a null entry never matches.
        return item != null && item.index == 0;
    }
}
