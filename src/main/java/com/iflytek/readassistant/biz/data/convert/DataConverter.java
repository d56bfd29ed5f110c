/*
 * Turns stored novel items into favourite parse results and server novel info, and builds the
 * origin data JSON that names a novel's current source site. extractServerNovelInfo parses the
 * item's origin data once and keeps the result in the item's payload, so later calls for the same
 * item return it without parsing. Local novels get a default source site.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentParseResult;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * Novel data conversions (stored origin data, server novel info, default source site).
 */
public final class DataConverter {

    /**
     * Pairs the readables parsed from the novel with the index reading should start at, both taken
     * from ReadableConvertHelper.
     */
    public static DocumentParseResult buildFavoriteItem(NovelItem novel, DocumentAnalyzer analyzer) {
        DocumentParseResult result = new DocumentParseResult();
        result.documents = ReadableConvertHelper.parseArticleReadables(novel, analyzer);
        result.selectedIndex = ReadableConvertHelper.getReadIndex(novel);
        return result;
    }

    public static ServerNovelInfo extractServerNovelInfo(NovelItem item) {
        if (item == null) {
            return null;
        }
        // A payload set by an earlier successful parse is returned as is, which skips the JSON
        // work.
        Object payload = item.getPayload();
        if (payload instanceof ServerNovelInfo) {
            return (ServerNovelInfo) payload;
        }
        String originData = item.getOriginData();
        if (StringUtils.isEmpty(originData)) {
            return null;
        }
        ServerNovelInfo info = null;
        try {
            JSONObject json = new JSONObject(originData);
            String type = json.optString("type");
            // Only origin data of type "novel" is parsed; any other type leaves info null, and
            // nothing is cached.
            if (StringUtils.isEqual(type, "novel")) {
                JSONObject jsonData = json.optJSONObject("data");
                if (jsonData == null) {
                    return null;
                }
                // 解析
                info = new ServerNovelInfo();
                info.parseJson(jsonData);
                // 从封装的Article中取
                info.setTitle(item.getTitle());
                info.setAuthor(item.getAuthor());
                info.setSummary(item.getDesc());
                // 图片信息
                ImageData imageData = new ImageData();
                imageData.setImgUrl(item.getCoverUrl());
                info.setImageData(imageData);

                // 缓存在Payload中
                item.setPayload(info);
            }
        } catch (Exception e) {
            // Any failure yields null. setPayload is the last step, so a failure while parsing
            // leaves the payload unset.
            Logger.error("NovelUtils", "extractServerNovelInfo()| error happened", e);
            info = null;
        }
        return info;
    }

    /** Same as extractServerNovelInfo. */
    public static ServerNovelInfo toServerNovelInfo(NovelItem item) {
        return extractServerNovelInfo(item);
    }

    public static String generateOriginData(String currentSiteId, List<NovelSourceSite> sites) {
        if (CollectionUtils.isEmpty(sites)) {
            return null;
        }
        // An empty current id falls back to the first site. For example, sites [A, B] with
        // currentSiteId "" store A's id as curr_id.
        if (StringUtils.isEmpty(currentSiteId)) {
            currentSiteId = sites.get(0).getSiteId();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("curr_id", currentSiteId);

            // Produces {"curr_id": id, "list": [sites]}; a JSON failure returns null instead of
            // partial data.
            JsonUtils.putList(json, "list", sites);
            return json.toString();
        } catch (Exception e) {
            Logger.error("NovelUtils", "generateOriginData()| error happened", e);
        }
        return null;
    }

    /** The source site of novels read from local files: the default site. */
    public static NovelSourceSite getCurrentSourceSite() {
        return createDefaultSource();
    }

    public static NovelSourceSite createDefaultSource() {
        // Each call builds a new site whose only set field is the id "default".
        NovelSourceSite siteInfo = new NovelSourceSite();
        siteInfo.setSiteId("default");
        return siteInfo;
    }
}
