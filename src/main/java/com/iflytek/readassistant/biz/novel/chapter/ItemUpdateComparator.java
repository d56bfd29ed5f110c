/*
 * Orders NovelItems by descending order value for NovelListController.getItems. For example,
 * orders 200 and 100 compare as -1, so 200 sorts first; equal orders return 0.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.content.NovelItem;

import java.util.Comparator;

final class ItemUpdateComparator implements Comparator {

    final NovelListController controller;

    ItemUpdateComparator(NovelListController controller) {
        this.controller = controller;
    }

    public final int compare(Object obj, Object obj2) {
        NovelItem novelItem = (NovelItem) obj;
        NovelItem novelItem2 = (NovelItem) obj2;
        int n = -1;
        if (novelItem != null) {
            if (novelItem2 == null) {
                n = 1;
            } else if (novelItem.getOrder() > novelItem2.getOrder()) {
                n = -1;
            } else if (novelItem.getOrder() < novelItem2.getOrder()) {
                n = 1;
            } else {
                n = 0;
            }
        }

        return n;
    }
}
