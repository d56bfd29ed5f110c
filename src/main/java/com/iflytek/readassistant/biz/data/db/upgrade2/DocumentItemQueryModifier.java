package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.common.Converter;

/**
 * Passes the document item order property to the query builder. The V5 step numbers its relations
 * in the resulting order.
 */
final class DocumentItemQueryModifier implements Converter {
    final DocumentUpgradeHelperV5 owner;

    DocumentItemQueryModifier(DocumentUpgradeHelperV5 owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> org.a.a.d.g<DBDATA> transform(org.a.a.d.g<DBDATA> queryBuilder) {
        queryBuilder.b(new org.a.a.f[]{DocumentItemDbInfoDao.Properties.order});
        return queryBuilder;
    }
}
