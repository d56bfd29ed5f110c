/*
 * Cache of DocumentItem records backed by DbHelperManager.getCacheDbHelper, where a key selects
 * items by their origin id.
 */
package com.iflytek.readassistant.biz.data.cache.filter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.StringUtils;

public final class RouteItemCache extends CacheDbHelper<String, DocumentItem, DocumentItem> {

    @Override
    protected final boolean matches(DocumentItem item, String key) {
        // Null items never match; otherwise the origin id is compared with the key by
        // StringUtils.equalsNullSafe, and find returns the first hit.
        if (item == null) {
            return false;
        }
        String newsId = item.getOriginId();
        return StringUtils.equalsNullSafe(newsId, key);
    }

    public RouteItemCache(Context context) {
        super(context, DbHelperManager.getCacheDbHelper(context));
    }

}
