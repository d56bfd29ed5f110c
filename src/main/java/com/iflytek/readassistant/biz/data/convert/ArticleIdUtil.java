/*
 * Derives the string ids that name an article by where its content came from. buildSourceId picks
 * the raw id from the ContentOrigin: a checksum of pasted content, a checksum of the detail URL
 * chosen by ArticleDetailConverter, or the server article id. The single-origin builders each do
 * the same for one origin. Every path ends in prefixWithType, which puts the origin's prefix
 * before the raw id.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.crypto.ChecksumUtils;

public final class ArticleIdUtil {
    public static String buildSourceId(ArticleInfo articleInfo, ContentOrigin contentOrigin) {
        if (articleInfo == null) {
            return null;
        }
        // A null origin is treated as pasted content, so the id comes from the content checksum.
        ContentOrigin origin = contentOrigin == null ? ContentOrigin.USER_EDIT : contentOrigin;
        String id;
        switch (origin) {
            case USER_EDIT:
                // 手动贴入
                id = prefixWithType(origin, ChecksumUtils.checksum(articleInfo.getContent()));
                break;

            case URL_PARSE:
                // Web解析
                id = prefixWithType(origin, ChecksumUtils.checksum(ArticleDetailConverter.getDetailUrl(articleInfo)));
                break;

            case SERVER_TTS:
            case SERVER_AUDIO:
                // 服务器解析或录音
                id = prefixWithType(origin, articleInfo.getArticleId());
                break;

            // Origins not listed give an empty string. The other branches can give null when their
            // checksum or article id is empty.
            default:
                id = "";
                break;
        }
        return id;
    }

    public static String buildUrlParseId(String url) {
        return url == null ? null : prefixWithType(ContentOrigin.URL_PARSE, ChecksumUtils.checksum(url));
    }

    public static String buildUserEditId(String content) {
        return content == null ? null : prefixWithType(ContentOrigin.USER_EDIT, ChecksumUtils.checksum(content));
    }

    public static String buildServerTtsId(ArticleInfo articleInfo) {
        return articleInfo == null ? null : prefixWithType(ContentOrigin.SERVER_TTS, articleInfo.getArticleId());
    }

    public static String buildServerAudioId(ArticleInfo articleInfo) {
        return articleInfo == null ? null : prefixWithType(ContentOrigin.SERVER_AUDIO, articleInfo.getArticleId());
    }

    /**
     * An empty raw id gives null rather than a bare prefix, and a null type returns the raw id
     * without a prefix.
     */
    public static String prefixWithType(ContentOrigin contentType, String idc) {
        return StringUtils.isEmpty(idc) ? null : (contentType != null ? contentType.getPrefix() + idc : idc);
    }
}
