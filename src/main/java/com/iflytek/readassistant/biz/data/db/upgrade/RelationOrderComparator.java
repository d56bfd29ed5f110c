/*
 * Sorts one set's old relations by their order value, lowest first, before DocumentUpgradeHelperV7
 * maps them to items. A null first argument compares as smaller, even against another null.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;

import java.util.Comparator;

final class RelationOrderComparator implements Comparator {

    final DocumentUpgradeHelperV7 owner;

    RelationOrderComparator(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DocumentSetItemRelation s1 = (DocumentSetItemRelation) o1;
        DocumentSetItemRelation s2 = (DocumentSetItemRelation) o2;
        return s1 == null ? -1 : (s2 == null ? 1 : (s1.getOrder() < s2.getOrder() ? -1 : (s1.getOrder() == s2.getOrder() ? 0 : 1)));
    }
}
