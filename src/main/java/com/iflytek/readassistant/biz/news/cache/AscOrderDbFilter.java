/*
 * Query converter that sorts a greenDAO news-card query by Id in ascending order, with no channel
 * condition. CacheHandler passes it to queryOne for pull_up numbering, so the single row returned
 * is the one with the smallest Id.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <pre>
 * 增序过滤器
 *
 * </pre>
 */
final class AscOrderDbFilter implements Converter {
    final NewsInfoCacheHelper cacheHelper;

    AscOrderDbFilter(NewsInfoCacheHelper cacheHelper) {
        this.cacheHelper = cacheHelper;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        return queryBuilder.orderAsc(NewsCardsDbInfoDao.Properties.Id);
    }
}
