package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <pre>
 * 降序过滤器
 *
 * </pre>
 */
final class DescOrderDbFilter implements Converter {
    final NewsInfoCacheHelper cacheHelper;

    DescOrderDbFilter(NewsInfoCacheHelper cacheHelper) {
        this.cacheHelper = cacheHelper;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        // Like AscOrderDbFilter, this has no channel condition and differs only in the Id call.
        // MSG_FILTER_CACHE uses it for pull_down.
        return queryBuilder.orderDesc(NewsCardsDbInfoDao.Properties.Id);
    }
}
