/*
 * Query converter for paging the database. It selects rows of one channel and, when a nonzero
 * bound is given, only rows whose Id is below that bound. It sorts them by Id in descending order
 * and returns at most pageSize rows. CacheHandler passes the Id of the anchor card as cursorTime,
 * so each call returns the next older page.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <pre>
 * 在时间点为cursorTime前([cursorTime, 向前])取出固定数量的最新数据
 *
 * </pre>
 */
final class TimeWindowDbFilter implements Converter {
    final NewsInfoCacheHelper cacheHelper;
    /**
     * 指定的时间点
     */
    final long cursorTime;

    /**
     * 条件过滤频道
     */
    final String channelId;

    /**
     * 条件过滤个数
     */
    final int pageSize;

    TimeWindowDbFilter(NewsInfoCacheHelper cacheHelper, long cursorTime, String channelId,
                        int pageSize) {
        this.cacheHelper = cacheHelper;
        this.cursorTime = cursorTime;
        this.channelId = channelId;
        this.pageSize = pageSize;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        // A bound of 0 means that no card was given, so the newest pageSize rows of the channel
        // are returned. Example: a bound of 10003 and a pageSize of 10 give the ten highest Ids
        // below 10003, from the largest down.
        if (0 == this.cursorTime) {
            queryBuilder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId));

        } else {
            queryBuilder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId),
                    new WhereCondition.PropertyCondition(NewsCardsDbInfoDao.Properties.Id, "<?", cursorTime));

        }
        queryBuilder.limit(pageSize);
        queryBuilder.orderDesc(NewsCardsDbInfoDao.Properties.Id);
        return queryBuilder;
    }
}
