/*
 * Query hook that DocumentUpgradeHelperV7 passes to queryListWithLimit, so document sets come back
 * sorted by their order column, lowest first, which fixes the order sets are processed in.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.common.Converter;

final class DocumentSetQueryModifier implements Converter {
    final DocumentUpgradeHelperV7 owner;

    DocumentSetQueryModifier(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> org.greenrobot.greendao.query.QueryBuilder<DBDATA> transform(org.greenrobot.greendao.query.QueryBuilder<DBDATA> queryBuilder) {
        queryBuilder.orderAsc(new org.greenrobot.greendao.Property[]{DocumentSetDbInfoDao.Properties.order});
        return queryBuilder;
    }
}
