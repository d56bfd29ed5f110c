/*
 * Query converter that limits news-card rows to the helper's channelId and sorts them by Id in
 * ascending order. CacheHandler uses it for the init load with a limit of 10, so the first page is
 * the ten smallest Ids in the channel.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <pre>
 * 频道过滤器
 *
 * </pre>
 */
final class ChannelDbFilter implements Converter {
    final NewsInfoCacheHelper cacheHelper;

    ChannelDbFilter(NewsInfoCacheHelper cacheHelper) {
        this.cacheHelper = cacheHelper;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        // channelId is read from the helper each time the query is built. The field is final, so
        // every query for one helper filters on the same channel.
        return queryBuilder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(cacheHelper.channelId))
                .orderAsc(NewsCardsDbInfoDao.Properties.Id);
    }
}
