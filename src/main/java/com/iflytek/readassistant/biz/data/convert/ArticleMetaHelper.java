/*
 * Turns a MetaData into the broadcast ArticleInfo and decides how its audio is named.
 * getOrCreateArticle reuses the article found by MetaDataUtils.extractArticle, or else builds one
 * from the MetaData fields. getDisplayName picks an ArticleIdUtil TTS id or audio id based on the
 * result of shouldShow.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;

/**
 * <p>
 * 广播ArticleInfo对应的类
 * <p>
 */
public final class ArticleMetaHelper {

    /**
     * 从MetaData中获取广播内容（ArticleInfo），如获取不到，则生成
     *
     * @param meta
     * @return
     */
    public static ArticleInfo getOrCreateArticle(MetaData meta) {
        if (meta == null) {
            return null;
        }
        // This is either the payload already held by the MetaData or one parsed from its origin
        // JSON; it is null when the record has no article data.
        ArticleInfo article = MetaDataUtils.extractArticle(meta);
        if (article == null) {
            article = new ArticleInfo();
            article.setTitle(meta.getTitle());
            article.setContent(meta.getContent());
            article.setContentUrl(meta.getContentUrl());
            article.setMediaInfo(meta.getMediaInfo());
            // The article is marked as having no server content because it is assembled only from
            // local MetaData fields.
            article.setHasServerContent(false);
        }
        return article;
    }

    /**
     * 判断ArticleInfo对应的合成是否为tts内容（区别于录音）
     *
     * @param article
     * @return
     */
    public static boolean shouldShow(ArticleInfo article) {
        if (article == null || article.getMediaInfo() == null) {
            // With no media info there is no recording, so a null article or missing media counts
            // as synthesized speech.
            return true;
        }
        return article.isSynthetic();
    }

    /**
     * 获取广播对应的合成音频（页面展示或者下载）名称
     *
     * @param article
     * @return
     */
    public static String getDisplayName(ArticleInfo article) {
        if (article == null) {
            return null;
        }
        // Example: an article with media info whose isSynthetic() is false gets the server audio
        // id instead of the TTS id.
        return shouldShow(article) ? ArticleIdUtil.buildServerTtsId(article)
                : ArticleIdUtil.buildServerAudioId(article);
    }
}
