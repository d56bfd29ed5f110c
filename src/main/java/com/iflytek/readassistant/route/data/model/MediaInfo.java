/*
 * Holds media details of an article (URL, play time, width, height and the bit value) and
 * exchanges them with JSON under the keys url, play_time, width, height and bit. The class is also
 * Serializable.
 */
package com.iflytek.readassistant.route.data.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 文章多媒体信息
 */
public class MediaInfo implements JsonSerializable, Serializable {
    // 视频url
    private String url;
    // 播放时长
    private int playTime;
    // 视频宽度
    private int width;
    // 视频高度
    private int height;
    // 码率
    private String bit;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final void setPlayTime(final int playTime) {
        this.playTime = playTime;
    }

    public final void setWidth(final int width) {
        this.width = width;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public final void setBit(final String bit) {
        this.bit = bit;
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) {
        // With a non-null object every field is replaced. Absent strings become empty and absent
        // numbers become 0, so earlier setter values are lost.
        if (jsonObj != null) {
            url = jsonObj.optString("url");
            playTime = jsonObj.optInt("play_time");
            width = jsonObj.optInt("width");
            height = jsonObj.optInt("height");
            bit = jsonObj.optString("bit");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // play_time is snake_case while the field is camelCase, and fromJson reads the same key,
        // so the two names must change together. A null url or bit is omitted by put.
        final JSONObject jsonObj = new JSONObject();
        jsonObj.put("url", url);
        jsonObj.put("play_time", playTime);
        jsonObj.put("width", width);
        jsonObj.put("height", height);
        jsonObj.put("bit", bit);
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "MediaInfo{" + "mUrl='" + url + '\'' + ", mPlayTime=" + playTime + ", mWidth=" + width + ", mHeight=" + height + ", mBit='" + bit + '\'' + '}';
    }
}
