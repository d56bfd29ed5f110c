package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.common.Converter;

/**
 * Passes the document set order property to the query builder. The V7 step walks sets in the
 * resulting order, which decides which set keeps a shared document.
 */
final class DocumentSetQueryModifier implements Converter {
    final DocumentUpgradeHelperV7 owner;

    DocumentSetQueryModifier(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> org.a.a.d.g<DBDATA> transform(org.a.a.d.g<DBDATA> queryBuilder) {
        queryBuilder.b(new org.a.a.f[]{DocumentSetDbInfoDao.Properties.order});
        return queryBuilder;
    }
}
