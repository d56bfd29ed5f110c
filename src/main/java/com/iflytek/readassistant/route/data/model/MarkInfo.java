/*
 * Holds an article's mark text, its text color as an int and an icon URL. It copies the three to
 * and from a JSON object under the keys mark, markColor and markIconUrl.
 */
package com.iflytek.readassistant.route.data.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 文章标记
 */
public class MarkInfo implements JsonSerializable {
    // 文章标记
    private String mark;
    // 文章标记文本字体颜色
    private int markColor = 0;
    // 文章标记图标url
    private String markIconUrl;

    public final String getMark() {
        return mark;
    }

    public final void setMark(final String mark) {
        this.mark = mark;
    }

    public final int getMarkColor() {
        return markColor;
    }

    public final void setMarkColor(final int markColor) {
        this.markColor = markColor;
    }

    public final String getMarkIconUrl() {
        return markIconUrl;
    }

    public final void setMarkIconUrl(final String markIconUrl) {
        this.markIconUrl = markIconUrl;
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) {
        // Each field is overwritten when the object is non-null, so a missing markColor resets the
        // color to 0 and missing strings become empty, even if setters ran before.
        if (jsonObj != null) {
            mark = jsonObj.optString("mark");
            markColor = jsonObj.optInt("markColor");
            markIconUrl = jsonObj.optString("markIconUrl");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        // A null mark or icon URL is left out of the object because org.json drops null values.
        jsonObj.put("mark", mark);
        jsonObj.put("markColor", markColor);
        jsonObj.put("markIconUrl", markIconUrl);
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }
}
