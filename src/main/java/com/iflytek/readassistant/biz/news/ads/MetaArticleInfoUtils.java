/*
 * Converts between a stored MetaArticleDbInfo row and an in-memory MetaArticleInfo.
 * buildFromDbData copies the plain columns directly and parses the JSON text columns (author,
 * image lists, subscribe and media info) with JsonUtils. It also unpacks a set of fields from the
 * JSON extra column. buildMetaArticleInfo wraps a given ArticleInfo with an origin id and packs
 * those same extra fields into JSON under the same keys. The key strings in the two methods must
 * match, or a value written by one is not found by the other.
 */
package com.iflytek.readassistant.biz.news.ads;

import com.iflytek.readassistant.biz.data.convert.ArticleIdUtil;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.MetaArticleInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.content.UrlPolicy;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.route.data.model.ContentSource;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 元数据ArticleInfo数据转换
 *
 */
public final class MetaArticleInfoUtils {

    /**
     * 从数据库数据构建MetaArticleInfo
     *
     * @param metaArticleDbInfo
     * @return
     */
    public static MetaArticleInfo buildFromDbData(MetaArticleDbInfo metaArticleDbInfo) {
        // Null in gives null out, so callers of this method must handle a null result.
        if (metaArticleDbInfo == null) {
            return null;
        }
        MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
        metaArticleInfo.setOriginId(metaArticleDbInfo.getOriginId());
        ArticleInfo articleInfo = new ArticleInfo();
        metaArticleInfo.setArticleInfo(articleInfo);

        articleInfo.setArticleId(metaArticleDbInfo.getArticleId());
        articleInfo.setTitle(metaArticleDbInfo.getTitle());
        articleInfo.setContentUrl(metaArticleDbInfo.getContentUrl());
        articleInfo.setAuthorInfo(
                JsonUtils.parseObject(metaArticleDbInfo.getAuthorInfo(), UserInfo.class));
        articleInfo.setUpdateTime(metaArticleDbInfo.getUpdateTime());
        articleInfo.setMiddleImageDataList(JsonUtils.parseList(
                metaArticleDbInfo.getMiddleImageDataList(), ImageData.class));
        articleInfo.setShareUrl(metaArticleDbInfo.getShareUrl());
        articleInfo.setType(ContentSource.fromCode(metaArticleDbInfo.getType()));
        articleInfo.setTemplate(metaArticleDbInfo.getTemplate());
        articleInfo.setStatus(metaArticleDbInfo.getStatus());
        articleInfo.setContent(metaArticleDbInfo.getContent());
        articleInfo.setSourceUrl(metaArticleDbInfo.getSourceUrl());
        articleInfo.setSubscribeInfo(
                JsonUtils.parseObject(metaArticleDbInfo.getSubscribeInfo(), SubscribeInfo.class));
        articleInfo.setMediaInfo(JsonUtils.parseObject(metaArticleDbInfo.getMediaInfo(),
                MediaInfo.class));
        articleInfo.setSourceName(metaArticleDbInfo.getSourceName());
        articleInfo.setLargeImageDataList(JsonUtils.parseList(
                metaArticleDbInfo.getLargeImageDataList(), ImageData.class));
        articleInfo.setSynthetic(metaArticleDbInfo.isSynthetic());
        articleInfo.setDuration(metaArticleDbInfo.getDuration());
        articleInfo.setBroadcastCount(metaArticleDbInfo.getBroadcastCount());
        articleInfo.setSort(metaArticleDbInfo.getSort());

        // Extra fields are optional. An empty extra leaves them at ArticleInfo's defaults, and
        // malformed JSON is logged and leaves them unset. The raw extra string is still copied to
        // the MetaArticleInfo below in both cases.
        String articleExtra = metaArticleDbInfo.getExtra();
        if (!StringUtils.isEmpty(articleExtra)) {
            try {
                JSONObject extraObject = new JSONObject(articleExtra);
                articleInfo.setSourcePage(extraObject.optString("source_page"));
                articleInfo.setResultFrom(extraObject.optInt("result_from"));
                // A missing url_policy key reads as 0 through optInt, and that 0 is what
                // UrlPolicy.fromValue receives.
                articleInfo.setUrlPolicy(UrlPolicy.fromValue(extraObject.optInt("url_policy")));
                // hasServerContent defaults to true when the key is absent, so an extra object
                // without it reads as having server content, while a missing isReadTitle reads as
                // false.
                articleInfo.setHasServerContent(extraObject.optBoolean("hasServerContent", true));
                articleInfo.setBusinessData(extraObject.optString("businessData"));
                articleInfo.setItemType(extraObject.optString("itemType"));
                articleInfo.setRecoid(extraObject.optString("recoId"));
                articleInfo.setReadTitle(extraObject.optBoolean("isReadTitle"));
            } catch (Exception e) {
                Logger.error("MetaArticleInfoUtils", "parseFromDBData()| error happened", e);
            }
        }
        metaArticleInfo.setExtra(articleExtra);

        return metaArticleInfo;
    }

    /**
     * 构造MetaArticleInfo
     *
     * @param articleInfo
     * @param source
     * @return
     */
    public static MetaArticleInfo buildMetaArticleInfo(ArticleInfo articleInfo,
                                                       ContentOrigin source) {
        if (articleInfo == null) {
            return null;
        }

        MetaArticleInfo metaArticleInfo = new MetaArticleInfo();

        // 构建唯一标识
        String uniqueId = ArticleIdUtil.buildSourceId(articleInfo, source);
        // The origin id is derived by ArticleIdUtil from both the article and the given source.
        metaArticleInfo.setOriginId(uniqueId);
        metaArticleInfo.setArticleInfo(articleInfo);

        JSONObject extraObject = new JSONObject();
        try {
            // putOpt skips null values, so a null source page, item type or similar is left out of
            // the JSON and reads back as an empty string through optString.
            extraObject.putOpt("source_page", articleInfo.getSourcePage());
            extraObject.putOpt("result_from", articleInfo.getResultFrom());
            // If getUrlPolicy() returns null this call throws; the exception is logged and the
            // keys after it are not written, but the keys already put are kept in the extra text.
            extraObject.putOpt("url_policy", articleInfo.getUrlPolicy().getValue());
            extraObject.putOpt("itemType", articleInfo.getItemType());
            extraObject.putOpt("recoId", articleInfo.getRecoid());
            extraObject.putOpt("hasServerContent", articleInfo.hasServerContent());
            extraObject.putOpt("businessData", articleInfo.getBusinessData());
            extraObject.putOpt("isReadTitle", articleInfo.isReadTitle());
        } catch (Exception e) {
            Logger.error("MetaArticleInfoUtils", "generateMetaArticleInfo()| error happened", e);
        }
        // The extra is always set, at least to the text of an empty JSON object.
        metaArticleInfo.setExtra(extraObject.toString());
        return metaArticleInfo;
    }
}
