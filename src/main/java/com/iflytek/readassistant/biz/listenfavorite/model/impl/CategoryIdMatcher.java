/*
 * Predicate used with CollectionUtils.filter to keep the document-to-category links whose set id
 * equals the given category id, compared null-safely.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.impl;

import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

final class CategoryIdMatcher implements Predicate<DocumentSetItemRelation, String> {

    @Override
    public boolean test(DocumentSetItemRelation link, String categoryId) {
        return StringUtils.equalsNullSafe(link.getSetId(), categoryId);
    }

}
