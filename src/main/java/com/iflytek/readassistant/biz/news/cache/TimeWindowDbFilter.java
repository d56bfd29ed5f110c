package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.a.a.d.g;
import org.a.a.d.k;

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
    public <DBDATA> g<DBDATA> transform(g<DBDATA> queryBuilder) {
        // A cursorTime of 0 means no cursor, so only the channel condition applies. Any other
        // value adds a condition comparing Id with cursorTime, and MSG_QUERYCACHE fills cursorTime
        // from the news id.
        if (0 == this.cursorTime) {
            queryBuilder.a(NewsCardsDbInfoDao.Properties.ChannelId.a(channelId));

        } else {
            queryBuilder.a(NewsCardsDbInfoDao.Properties.ChannelId.a(channelId),
                    new k(NewsCardsDbInfoDao.Properties.Id, "<?", cursorTime));

        }
        // pageSize is applied here on top of the limit given to queryListWithLimit. MSG_QUERYCACHE
        // passes the same value to both.
        queryBuilder.a(pageSize);
        queryBuilder.b(NewsCardsDbInfoDao.Properties.Id);
        return queryBuilder;
    }
}
