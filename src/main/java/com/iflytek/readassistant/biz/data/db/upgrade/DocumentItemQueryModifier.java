/*
 * Query hook that DocumentUpgradeHelperV5 passes to queryListWithLimit, so document items come
 * back sorted by their order column, lowest first.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.common.Converter;

final class DocumentItemQueryModifier implements Converter {
    final DocumentUpgradeHelperV5 owner;

    DocumentItemQueryModifier(DocumentUpgradeHelperV5 owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> org.greenrobot.greendao.query.QueryBuilder<DBDATA> transform(org.greenrobot.greendao.query.QueryBuilder<DBDATA> queryBuilder) {
        // This changes and returns the same builder, so conditions already on it are kept.
        queryBuilder.orderAsc(new org.greenrobot.greendao.Property[]{DocumentItemDbInfoDao.Properties.order});
        return queryBuilder;
    }
}
