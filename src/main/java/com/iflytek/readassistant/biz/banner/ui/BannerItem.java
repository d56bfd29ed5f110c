/*
 * Wraps one BannerInfo as a banner page; the view holder and the click listener read bannerInfo
 * directly.
 */
package com.iflytek.readassistant.biz.banner.ui;

import com.iflytek.readassistant.route.banner.model.BannerInfo;

/**
 * description:轮播图条目
 */

public final class BannerItem {
    BannerInfo bannerInfo;

    public BannerItem(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
