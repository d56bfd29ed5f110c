package com.iflytek.ys.core.util.business;

import com.iflytek.readassistant.route.content.ArticleInfo;

/**
 * The business data a detail page passes on to its scripts: the article's own business data text.
 */
public final class BusinessDataBuilder {
    private BusinessDataBuilder() {
    }

    public static String buildBusinessData(ArticleInfo articleInfo) {
        return articleInfo == null ? null : articleInfo.getBusinessData();
    }
}
