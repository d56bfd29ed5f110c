/*
 * Holds one recent-search keyword and converts it to and from a JSON object under the key
 * "keywords". It compares by that text, so equal strings count as the same entry.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近搜索的关键词数据模型
 */
public final class RecentKeyword implements JsonSerializable {

    private String keyword;

    /**
     * The no-argument form leaves keyword null until fromJson fills it.
     */
    public RecentKeyword() {

    }

    public RecentKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getKeyword() {
        return keyword;
    }

    @Override
    public final void fromJson(JSONObject json) {
        // A null object keeps the current keyword; a missing key gives an empty string, per
        // org.json optString.
        if (json != null) {
            keyword = json.optString("keywords");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // With a null keyword, org.json's put removes the key, so the object comes out empty.
        json.put("keywords", keyword);

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();

        return json != null ? json.toString() : null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RecentKeyword that = (RecentKeyword) o;

        return keyword != null ? keyword.equals(that.keyword) : that.keyword == null;
    }

    @Override
    public final int hashCode() {
        // Matches equals: a null keyword hashes to 0, the same key KeywordAdapter uses for a null
        // item.
        return keyword != null ? keyword.hashCode() : 0;
    }
}
