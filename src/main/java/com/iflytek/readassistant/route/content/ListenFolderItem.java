/*
 * Represents one entry of a listen folder and converts it to and from an org.json object. An
 * ArticleInfo is nested under the article_info key, and that part is handled by ArticleInfo's own
 * parseJson and toJson. ListenFolder calls parseJson for each element of its item_list array and
 * toJson when writing that array back.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * Description: 听单中的条目，定义条目的相关信息
 */
public final class ListenFolderItem implements JsonSerializable, Serializable {

    /**
     * 服务器标识
     */
    private String itemSid;

    /**
     * 客户端标识
     */
    private String itemCid;

    /**
     * 来源标识
     */
    private String source;

    /**
     * 文章信息
     */
    private ArticleInfo articleInfo;

    public final String getItemSid() {
        return itemSid;
    }

    public final void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public final String getItemCid() {
        return itemCid;
    }

    public final void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    public final void parseJson(JSONObject json) {
        // A null object leaves every field unchanged. ListenFolder passes null for array elements
        // that are not objects.
        if (null == json) {
            return;
        }
        itemSid = json.optString("item_sid");
        itemCid = json.optString("item_cid");
        source = json.optString("source");
        // A new ArticleInfo is built only when article_info holds an object; otherwise any earlier
        // articleInfo is kept.
        JSONObject newsObj = json.optJSONObject("article_info");
        if (null != newsObj) {
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.parseJson(newsObj);
            this.articleInfo = articleInfo;
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put drops null id or source strings from the output, and article_info is
        // written only when an ArticleInfo is set.
        json.put("item_sid", itemSid);
        json.put("item_cid", itemCid);
        json.put("source", source);
        if (null != articleInfo) {
            json.put("article_info", articleInfo.toJson());
        }
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return null != json ? json.toString() : null;
    }

    @Override
    public final String toString() {
        return "ListenFolderItem{"
                + "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                '}';
    }
}
