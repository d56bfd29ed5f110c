/*
 * Predicate given to CollectionUtils.filter by DocumentUpgradeHelperV7. The first argument is an
 * old relation and the second a DocumentSet, and it matches when the relation's set id equals the
 * set's documentId.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

final class SetIdMatcher implements Predicate {
    final DocumentUpgradeHelperV7 owner;

    SetIdMatcher(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(Object o1, Object o2) {
        return StringUtils.equalsNullSafe(((DocumentSetItemRelation) o1).getSetId(), ((DocumentSet) o2).getDocumentId());
    }
}
