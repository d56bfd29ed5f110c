/*
 * Limits a database query to rows whose channel id equals the owning callback's channel, so
 * BannerRequestCallback can fetch only that channel's stored banners when it replaces them.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao.Properties;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

final class BannerChannelFilter implements Converter {
    final BannerRequestCallback owner;

    BannerChannelFilter(BannerRequestCallback bannerRequestCallback) {
        owner = bannerRequestCallback;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> qb) {
        return qb.where(Properties.ChannelId.eq(owner.channelId), new WhereCondition[0]);
    }
}
