/*
 * Describes one website that hosts a novel: its id and name, chapter count, an update flag, the
 * chapter page URL and a parsing rule string. These are exchanged with JSON under snake_case keys.
 * fromJson and toJson cover all six fields, and clearUpdate resets the flag, which the next toJson
 * then writes as false.
 */
package com.iflytek.readassistant.route.data.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 小说源网站信息
 */
public class NovelSourceSite implements JsonSerializable, Serializable {
    // 小说网站id
    private String siteId = "";
    // 小说网站名字
    private String siteName = "";
    // 章节数
    private int chapterCount;
    // 更新提示
    private boolean hasUpdate;
    // 章节页面url
    private String chapterUrl;
    // 章节解析规则
    private String resolveRule;

    public final String getSiteId() {
        return siteId;
    }

    public final void setSiteId(final String siteId) {
        this.siteId = siteId;
    }

    public final boolean getHasUpdate() {
        return hasUpdate;
    }

    public final void clearUpdate() {
        this.hasUpdate = false;
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) {
        // A non-null object replaces every field. Missing strings become empty, so after parsing
        // siteId and siteName are non-null as with their initial values, while a missing
        // has_update reads as false.
        if (jsonObj != null) {
            siteId = jsonObj.optString("site_id");
            siteName = jsonObj.optString("site_name");
            chapterCount = jsonObj.optInt("chapter_count");
            hasUpdate = jsonObj.optBoolean("has_update");
            chapterUrl = jsonObj.optString("chapter_url");
            resolveRule = jsonObj.optString("resolve_rule");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        // chapter_url and resolve_rule start null and are omitted while still null. site_id and
        // site_name are always written unless set to null.
        jsonObj.put("site_id", siteId);
        jsonObj.put("site_name", siteName);
        jsonObj.put("chapter_count", chapterCount);
        jsonObj.put("has_update", hasUpdate);
        jsonObj.put("chapter_url", chapterUrl);
        jsonObj.put("resolve_rule", resolveRule);
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "NovelSourceSite{" + "siteId='" + siteId + '\'' + ", siteName='" + siteName + '\'' + ", chapterCount=" + chapterCount + ", hasUpdate=" + hasUpdate + ", chapterUrl='" + chapterUrl + '\'' + ", resolveRule='" + resolveRule + '\'' + '}';
    }
}
