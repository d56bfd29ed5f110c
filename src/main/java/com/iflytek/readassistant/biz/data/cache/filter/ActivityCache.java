/*
 * Cache of DocumentSet records backed by DbHelperManager.getSourceDbHelper, where a lookup key
 * selects a set by its document id.
 */
package com.iflytek.readassistant.biz.data.cache.filter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.ys.core.util.StringUtils;

public final class ActivityCache extends
        CacheDbHelper<String, DocumentSet, DocumentSet> {

    @Override
    protected final boolean matches(DocumentSet DATA, String param) {
        // A null item never matches; a null key never reaches here, since find and removeMatching
        // skip null keys.
        if (DATA == null) {
            return false;
        }
        return StringUtils.equalsNullSafe(param, DATA.getDocumentId());
    }

    public ActivityCache(Context context) {
        super(context, DbHelperManager.getSourceDbHelper(context));
    }

}
