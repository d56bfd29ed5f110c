/*
 * Cache of NovelItem records backed by DbHelperManager.getCardDbHelper, keyed by novel id.
 */
package com.iflytek.readassistant.biz.data.cache.filter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 提供路由数据的缓存
 */
public final class RouteWrapperCache extends CacheDbHelper<String, NovelItem, NovelItem> {

    @Override
    protected final boolean matches(NovelItem DATA, String param) {
        // Null entries, which addAll can store, are skipped here rather than failing in
        // getNovelId.
        if (DATA == null) {
            return false;
        }
        return StringUtils.equalsNullSafe(DATA.getNovelId(), param);
    }

    public RouteWrapperCache(Context ctx) {
        super(ctx, DbHelperManager.getCardDbHelper(ctx));
    }

}
