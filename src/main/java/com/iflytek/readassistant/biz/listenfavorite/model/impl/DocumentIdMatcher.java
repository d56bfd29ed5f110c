/*
 * Predicate used with CollectionUtils.filter to keep the document-to-category links whose item id
 * equals the given document id, compared null-safely.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.impl;

import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

final class DocumentIdMatcher implements Predicate<DocumentSetItemRelation, String> {

    @Override
    public boolean test(DocumentSetItemRelation link, String documentId) {
        return StringUtils.equalsNullSafe(link.getItemId(), documentId);
    }

}
