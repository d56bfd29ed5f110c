/*
 * Converts between MetaData records and the ArticleInfo they carry. generateMetaData stores the
 * article both as the in-memory payload and as origin JSON from buildArticleJson. That JSON leaves
 * out title, content, URL and media info because MetaData holds them in its own fields.
 * extractArticle reverses this: it prefers the payload, otherwise it parses the JSON and refills
 * those four fields. createMetaData makes records for user-edited text with no article data, and
 * the content getters fall back to MetaDataUpdateHelper when a record's own content is empty.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import org.json.JSONObject;

/**
 * 媒体数据辅助类，包括各种数据状态转换，数据提取，数据生成等工具方法。
 *
 */
public final class MetaDataUtils {

    /**
     * 如果MetaData内容为 ArticleInfo 类型数据，将其转换为ArticleInfo。
     *
     * @param md
     * @return
     */
    public static ArticleInfo extractArticle(MetaData md) {
        if (md == null) {
            return null;
        }

        ArticleInfo info;
        Object payload = md.getPayload();

        // A payload is present after generateMetaData or after an earlier successful parse here.
        if (payload instanceof ArticleInfo) {
            // 如果已包含文章信息
            info = (ArticleInfo) payload;
            if (StringUtils.isEmpty(info.getContent())) {
                // Content is filled only when the payload lacks it, and the payload object itself
                // is modified.
                info.setContent(md.getContent());
            }
            return info;
        }

        String originData = md.getOriginData();
        if (StringUtils.isEmpty(originData)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(originData);
            // Expects the shape written by buildArticleJson, {"type":"article","data":{...}}; any
            // other type yields null.
            if (!StringUtils.equalsNullSafe(
                    json.optString("type"),
                    "article")) {
                // 非文章数据
                return null;
            }
            JSONObject infoJson = json.optJSONObject("data");
            if (infoJson == null) {
                return null;
            }
            info = new ArticleInfo();
            info.parseJson(infoJson);
            // 补全文章
            info.setTitle(md.getTitle());
            info.setContent(md.getContent());
            info.setMediaInfo(md.getMediaInfo());
            info.setContentUrl(md.getContentUrl());

            // The parsed article is stored as the payload, so later calls return it without
            // parsing again.
            md.setPayload(info);
        } catch (Exception e) {
            // Malformed JSON or any parse failure is logged and reported as null.
            Logger.error("MetaDataUtils", "extractArticleInfo()| error happened", e);
            return null;
        }
        return info;
    }

    /**
     * 生成稿件数据项目，根据{@link ContentOrigin}生成对应的项目id
     *
     * @param article 文章
     * @param type    项目类型
     * @return
     */
    public static MetaData generateMetaData(ArticleInfo article, ContentOrigin type) {
        if (article == null) {
            return null;
        }
        MetaData md = new MetaData();
        // The id comes from ArticleIdUtil and depends on both the article and the origin type.
        md.setOriginId(ArticleIdUtil.buildSourceId(article, type));
        md.setTitle(article.getTitle());
        md.setContent(article.getContent());
        md.setContentUrl(article.getContentUrl());
        try {
            md.setMediaInfo(article.getMediaInfo());
        } catch (Exception e) {
            Logger.warn("MetaDataUtils", "generateMetaData()| error happened", e);
        }
        // New records start at zero progress and are marked unread below.
        md.setBroadcastPercent(0d);
        md.setCreateTime(System.currentTimeMillis());
        // Records the speaker selected at creation time; a failure to set it is logged and
        // ignored.
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
        if (speakerInfo != null) {
            try {
                md.setSpeaker(speakerInfo);
            } catch (Exception e) {
                Logger.error("MetaDataUtils", "transferMetaData()| error happened", e);
            }
        }
        md.setReaded(false);
        md.setOriginData(buildArticleJson(article));
        // The payload is set as well, so extractArticle returns this same object without parsing.
        md.setPayload(article);
        md.setExtra(null);
        return md;
    }

    /**
     * 返回对象的json表示
     *
     * @param article
     * @return
     */
    public static String buildArticleJson(ArticleInfo article) {
        if (article == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "article");
            // The four fields are cleared on the object returned by copy(), not on article, before
            // serializing; extractArticle refills them from MetaData.
            ArticleInfo completeInfo = article.copy();
            // 需要从MetaData中补全信息
            completeInfo.setTitle(null);
            completeInfo.setContent(null);
            completeInfo.setContentUrl(null);
            completeInfo.setMediaInfo(null);
            json.put("data", completeInfo.toJson());
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "extractArticleInfo()| error happened", e);
            // Any JSON error gives null, which leaves the record with no origin data.
            return null;
        }
        return json.toString();
    }

    /**
     * 生成稿件数据项目，其他数据采用默认规则
     *
     * @param title   稿件标题
     * @param content 稿件内容
     * @param score   稿件朗读到的位置（百分比）
     * @return
     */
    public static MetaData createMetaData(String title, String content, double score) {
        MetaData md = new MetaData();
        md.setTitle(title);
        // The origin id is derived from the content text alone, not from the title.
        md.setOriginId(ArticleIdUtil.buildUserEditId(content));
        md.setContent(content);
        md.setContentUrl(null);
        md.setMediaInfo(null);
        md.setBroadcastPercent(score);
        md.setCreateTime(System.currentTimeMillis());
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
        if (speakerInfo != null) {
            try {
                md.setSpeaker(speakerInfo);
            } catch (Exception e) {
                Logger.error("MetaDataUtils", "transferMetaData()| error happened", e);
            }
        }
        md.setReaded(false);
        // With no origin data, extractArticle finds no article for this record unless a payload is
        // set later.
        md.setOriginData(null);
        md.setExtra(null);
        return md;
    }

    /**
     * 获得稿件中的文章内容
     *
     * @param listItem
     * @return
     */
    public static String resolveContent(DocumentItem listItem) {
        if (listItem == null) {
            return null;
        }
        // The item's MetaData must be non-null; its own content is tried first.
        String content = listItem.getMetaData().getContent();
        if (StringUtils.isEmpty(content)) {
            // 从缓存中获取内容
            content = MetaDataUpdateHelper.getInstance().getContent(listItem.getOriginId());
        }
        return content;
    }

    /**
     * 获取{@link MetaData#getContent()}，如果不存在，则尝试从缓存中获取
     * @param md 媒体对象
     * @return 文章文本内容
     */
    public static String getContentOrFallback(MetaData md){
        if (md == null) {
            return null;
        }
        // Same fallback as resolveContent, but starting from a MetaData instead of a list item.
        String content = md.getContent();
        if (StringUtils.isEmpty(content)) {
            // 从缓存中获取内容
            content = MetaDataUpdateHelper.getInstance().getContent(md.getOriginId());
        }
        return content;

    }
}
