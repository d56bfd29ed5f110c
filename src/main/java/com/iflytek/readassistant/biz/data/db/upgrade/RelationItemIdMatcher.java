/*
 * Predicate that DocumentUpgradeHelperV7 uses to check whether a rebuilt relation already points
 * at an item, comparing the relation's item id with the string argument.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

final class RelationItemIdMatcher implements Predicate {
    final DocumentUpgradeHelperV7 owner;

    RelationItemIdMatcher(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(Object o1, Object o2) {
        return StringUtils.equalsNullSafe(((DocumentSetItemRelation) o1).getItemId(), (String) o2);
    }
}
