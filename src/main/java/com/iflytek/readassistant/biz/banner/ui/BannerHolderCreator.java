/*
 * Factory handed to setPages by ColumnBannerView; each call to a() builds a new BannerViewHolder
 * with the view's channelId as it is at that moment.
 */
package com.iflytek.readassistant.biz.banner.ui;

/**
 * description:轮播图ViewHolder创建器
 */

final class BannerHolderCreator implements com.bigkoo.convenientbanner.b.a_2 {
    final ColumnBannerView columnBannerView;

    BannerHolderCreator(ColumnBannerView columnBannerView) {
        this.columnBannerView = columnBannerView;
    }

    @Override
    public final Object a() {
        return new BannerViewHolder(columnBannerView.channelId);
    }
}
