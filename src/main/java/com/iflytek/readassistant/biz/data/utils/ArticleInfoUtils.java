package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.core.util.StringUtils;

/**
 * Looks up the article stored for an origin id (the meta data table keyed by origin id).
 */
public final class ArticleInfoUtils {
    private ArticleInfoUtils() {
    }

    /** The stored article of originId, or null when there is none. */
    public static ArticleInfo fromOriginId(String originId) {
        if (StringUtils.isEmpty(originId)) {
            return null;
        }
        Object metaData = DbHelperManager.getReadItemDbHelper(ReadAssistantApp.getAppContext()).queryItem(originId);
        if (!(metaData instanceof MetaData)) {
            return null;
        }
        return MetaDataUtils.extractArticle((MetaData) metaData);
    }
}
