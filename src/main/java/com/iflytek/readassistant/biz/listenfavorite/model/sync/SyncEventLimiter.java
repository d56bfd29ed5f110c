/*
 * Narrows a greenDAO sync-event query: it skips as many rows as the held items list contains and
 * returns the builder ordered by id, highest first.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.data.common.Converter;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/**
 * 请求条数限制
 *
 */

final class SyncEventLimiter implements Converter{

    final SyncService service;
    final List items;

    SyncEventLimiter(SyncService service, List items){
        this.service = service;
        this.items = items;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder){
        // With three held items, offset(3) passes over the first three rows of that order.
        queryBuilder.offset(this.items.size());
        return queryBuilder.orderDesc(new Property[]{SyncEventDbInfoDao.Properties.id});
    }
}
