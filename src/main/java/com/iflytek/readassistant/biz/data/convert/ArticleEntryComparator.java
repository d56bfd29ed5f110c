/*
 * Sorts DocumentSet entries by getOrder() in descending order, so a larger order value comes
 * first; MetaDataHelper.sortCategories passes it to Collections.sort. A null left argument sorts
 * before the other one, and a null right argument sorts after it.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.data.model.DocumentSet;

import java.util.Comparator;

/**
 * <p>
 * 稿件集合比较器，根据{@link DocumentSet#getOrder()}比较
 * <p>
 */
final class ArticleEntryComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        DocumentSet ce1 = (DocumentSet) lhs;
        DocumentSet ce2 = (DocumentSet) rhs;

        if (ce1 == null) {
            // 异常情况，不交换顺序
            return -1;
        }
        if (ce2 == null) {
            return 1;
        }

        // The signs are reversed to give descending order: orders 5 and 3 return -1 here, so the
        // entry with 5 is placed first.
        if (ce1.getOrder() < ce2.getOrder()) {
            return 1;
        } else if (ce1.getOrder() > ce2.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
}
