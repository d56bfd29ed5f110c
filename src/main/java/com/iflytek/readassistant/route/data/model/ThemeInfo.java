/*
 * Describes a theme: id, title, description, small and large cover image URLs, labels, two view
 * counts, a type string, an update time and an audio URL. fromJson and toJson map these to
 * snake_case JSON keys, with labels carried as a JSON array of strings. Identity rests on themeId
 * alone, so equals and hashCode treat two instances with the same id as the same theme regardless
 * of any other field.
 */
package com.iflytek.readassistant.route.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 主题文稿
 */
public class ThemeInfo implements JsonSerializable, Serializable {
    // 主题ID
    private String themeId;
    // 主题标题
    private String title;
    // 主题描述
    private String desc;
    // 封面小图
    private String imgUrl;
    // 封面大图
    private String largeImgUrl;
    // 主题标签
    private List<String> labels;
    // 阅读UV
    private int uv;
    // 阅读PV
    private int pv;
    /**
     * Type string read from and written to the type key; nothing here interprets its value.
     */
    private String type;
    // 更新时间
    private long updateTime;
    // 主题音频url
    private String audioUrl;

    public final String getThemeId() {
        return themeId;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getLargeImgUrl() {
        return largeImgUrl;
    }

    public final void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    /**
     * Stores the given list itself, so later changes to that list are visible through this object.
     */
    public final void setLabels(final List<String> labels) {
        this.labels = labels;
    }

    public final int getUv() {
        return uv;
    }

    public final void setUv(int uv) {
        this.uv = uv;
    }

    public final int getPv() {
        return pv;
    }

    public final void setPv(int pv) {
        this.pv = pv;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setAudioUrl(final String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) throws JSONException {
        if (jsonObj != null) {
            // Scalars are overwritten whenever the object is non-null: missing strings become
            // empty and missing numbers become 0.
            themeId = jsonObj.optString("theme_id");
            title = jsonObj.optString("title");
            desc = jsonObj.optString("desc");
            imgUrl = jsonObj.optString("img_url");
            largeImgUrl = jsonObj.optString("large_img_url");
            uv = jsonObj.optInt("uv");
            pv = jsonObj.optInt("pv");
            type = jsonObj.optString("type");
            updateTime = jsonObj.optLong("update_time");
            audioUrl = jsonObj.optString("audio_url");
            // labels is replaced only when the key holds an array; otherwise the previous list,
            // possibly null, is kept. Each element is turned into text with toString, so ["a", 3]
            // becomes the strings "a" and "3".
            final JSONArray jsonArray = jsonObj.optJSONArray("labels");
            if (jsonArray != null) {
                final List<String> labels = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    labels.add(jsonArray.get(i).toString());
                }
                this.labels = labels;
            }
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        // Null string fields, such as themeId before it is set, are dropped from the output, since
        // org.json removes keys put with null.
        jsonObj.put("theme_id", themeId);
        jsonObj.put("title", title);
        jsonObj.put("desc", desc);
        jsonObj.put("img_url", imgUrl);
        jsonObj.put("large_img_url", largeImgUrl);
        jsonObj.put("uv", uv);
        jsonObj.put("pv", pv);
        jsonObj.put("type", type);
        jsonObj.put("update_time", updateTime);
        jsonObj.put("audio_url", audioUrl);
        // An empty or null label list writes no labels key at all. After a round trip, fromJson
        // therefore keeps whatever list it had before instead of receiving an empty one.
        if (!CollectionUtils.isEmpty(labels)) {
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < labels.size(); i++) {
                jsonArray.put(labels.get(i));
            }
            jsonObj.put("labels", jsonArray);
        }
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThemeInfo themeInfo = (ThemeInfo) o;
        // Example: two instances with themeId "t1" but different titles are equal, and two with
        // null ids are also equal.
        return themeId != null ? themeId.equals(themeInfo.themeId) : themeInfo.themeId == null;
    }

    @Override
    public int hashCode() {
        // Uses only themeId, matching equals; a null id hashes to 0.
        return themeId != null ? themeId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ThemeInfo{" + "mThemeId='" + themeId + '\'' + ", mTitle='" + title + '\'' + ", mDesc='" + desc + '\'' + ", mImgUrl='" + imgUrl + '\'' + ", mLargeImgUrl='" + largeImgUrl + '\'' + ", mLabels=" + labels + ", mUv=" + uv + ", mPv=" + pv + ", mType='" + type + '\'' + ", mUpdateTime=" + updateTime + ", mAudioUrl='" + audioUrl + '\'' + '}';
    }
}
