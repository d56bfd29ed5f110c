/*
 * Sorts banners by ascending order value; for example order 2 sorts before order 5.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.route.banner.model.BannerInfo;

import java.util.Comparator;

final class BannerOrderComparator implements Comparator<BannerInfo> {
    @Override
    public int compare(BannerInfo lhs, BannerInfo rhs) {
        long lh = lhs.getOrder();
        long rh = rhs.getOrder();
        return lh > rh ? 1 : lh < rh ? -1 : 0;
    }
}
