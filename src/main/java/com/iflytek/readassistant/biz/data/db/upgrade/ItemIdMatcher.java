/*
 * Predicate that DocumentUpgradeHelperV7 uses with CollectionUtils.find to locate a DocumentItem
 * by originId. A null item or an empty id never matches, so relations without an item id find
 * nothing.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

final class ItemIdMatcher implements Predicate {
    final DocumentUpgradeHelperV7 owner;

    ItemIdMatcher(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(Object item, Object itemId) {
        return item != null && !StringUtils.isEmpty((String) itemId)
                ? StringUtils.equalsNullSafe(((DocumentItem) item).getOriginId(), (String) itemId)
                : false;
    }
}
