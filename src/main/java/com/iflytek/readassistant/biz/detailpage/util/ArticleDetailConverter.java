/*
 * Chooses which of an article's two URLs opens its detail page, with a MetaData entry point for
 * items that may not hold an ArticleInfo.
 */
package com.iflytek.readassistant.biz.detailpage.util;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.UrlPolicy;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

public final class ArticleDetailConverter {
    public static String getDetailUrl(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        // 优先查找 ContentUrl
        String detailUrl;
        UrlPolicy urlPolicy = articleInfo.getUrlPolicy();
        if (urlPolicy == null) {
            urlPolicy = UrlPolicy.CONTENT_URL;
        }
        // SOURCE_URL prefers the source URL, and every other policy, null included, prefers the
        // content URL. Either way the other URL is used when the first is empty, and if both are
        // empty the empty value is returned.
        switch (urlPolicy) {
            case SOURCE_URL:
                detailUrl = articleInfo.getSourceUrl();
                if (StringUtils.isEmpty(detailUrl)) {
                    Logger.debug("DetailPageUtils", "getDetailUrl()| source url empty, return content url");
                    detailUrl = articleInfo.getContentUrl();
                } else {
                    Logger.debug("DetailPageUtils", "getDetailUrl()| source url not empty, return it");
                }
                break;

            // default sits above the CONTENT_URL label, so any policy not named falls through into
            // the content-URL branch.
            default:
            case CONTENT_URL:
                detailUrl = articleInfo.getContentUrl();
                if (StringUtils.isEmpty(detailUrl)) {
                    Logger.debug("DetailPageUtils", "getDetailUrl()| content url empty, return source url");
                    detailUrl = articleInfo.getSourceUrl();
                } else {
                    Logger.debug("DetailPageUtils", "getDetailUrl()| content url not empty, return it");
                }
                break;
        }

        return detailUrl;
    }

    public static String getDetailUrlOrFallback(MetaData metaData) {
        if (metaData == null) {
            return null;
        }
        // 优先使用 ArticleInfo 的详情页地址
        ArticleInfo articleInfo = MetaDataUtils.extractArticle(metaData);
        return articleInfo == null ? metaData.getContentUrl() : getDetailUrl(articleInfo);
    }
}
