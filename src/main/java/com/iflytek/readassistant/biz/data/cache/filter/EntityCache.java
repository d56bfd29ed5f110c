/*
 * Cache of DocumentSetItemRelation records backed by DbHelperManager.getAudioDbHelper, keyed by
 * relation id.
 */
package com.iflytek.readassistant.biz.data.cache.filter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;

public final class EntityCache extends
        CacheDbHelper<String, DocumentSetItemRelation, DocumentSetItemRelation> {

    @Override
    protected final boolean matches(DocumentSetItemRelation DATA, String param) {
        if (DATA == null || param == null) {
            return false;
        }
        // The comparison calls equals on the key, so a record with a null relation id never
        // matches.
        String relationId = DATA.getRelationId();
        return param.equals(relationId);
    }

    public EntityCache(Context context) {
        super(context, DbHelperManager.getAudioDbHelper(context));
    }

}
