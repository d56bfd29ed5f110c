package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;

/**
 * The subscription (公众号) an article stored under an origin id came from.
 */
public final class SubscribeInfoUtils {
    private SubscribeInfoUtils() {
    }

    /** The subscribe info of the article stored for originId, or null. */
    public static SubscribeInfo findByOriginId(String originId) {
        ArticleInfo article = ArticleInfoUtils.fromOriginId(originId);
        return article == null ? null : article.getSubscribeInfo();
    }
}
