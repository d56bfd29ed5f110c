package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao.Properties;

/**
 * Narrows a query to rows whose ChannelId is the owner's channelId, which is read when transform
 * runs.
 */
final class BannerChannelFilter implements Converter {
    final BannerRequestCallback owner;

    BannerChannelFilter(BannerRequestCallback bannerRequestCallback) {
        owner = bannerRequestCallback;
    }

    @Override
    public final <DBDATA> org.a.a.d.g<DBDATA> transform(org.a.a.d.g<DBDATA> qb) {
        return qb.a(Properties.ChannelId.a(owner.channelId), new org.a.a.d.i[0]);
    }
}
