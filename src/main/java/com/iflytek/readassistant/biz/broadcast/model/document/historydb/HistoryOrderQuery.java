/*
 * Query converter used by loadAll: it adds an ascending sort on the update-time column to the
 * given builder and returns that same builder, so stored history is read oldest first.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.common.Converter;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

final class HistoryOrderQuery implements Converter {
    final HistoryListDbImpl owner;
    HistoryOrderQuery(HistoryListDbImpl owner) {
        this.owner = owner;
    }
    @Override
    public final <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        queryBuilder.orderAsc(new Property[]{HistoryListDbInfoDao.Properties.UpdateTime});

        return queryBuilder;
    }
}
