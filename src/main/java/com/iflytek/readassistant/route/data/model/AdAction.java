/*
 * Holds an ad's jump target (a link, plus an app download URL and its description). It maps the
 * three strings to and from a flat JSON object under the keys url, appDownloadUrl and
 * appDownloadDesc, and toJsonString renders the object that toJson builds.
 */
package com.iflytek.readassistant.route.data.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 文章跳转动作
 */
public class AdAction implements JsonSerializable {
    // 广告跳转链接
    private String url;
    // APP下载URL
    private String appDownloadUrl;
    // APP下载描述
    private String appDownloadDesc;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public final void setAppDownloadUrl(final String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public final String getAppDownloadDesc() {
        return appDownloadDesc;
    }

    public final void setAppDownloadDesc(final String appDownloadDesc) {
        this.appDownloadDesc = appDownloadDesc;
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) {
        // A null object leaves all three fields unchanged. Otherwise each field is overwritten,
        // and an absent key becomes an empty string rather than null.
        if (jsonObj != null) {
            url = jsonObj.optString("url");
            appDownloadUrl = jsonObj.optString("appDownloadUrl");
            appDownloadDesc = jsonObj.optString("appDownloadDesc");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        // Null fields are passed to put as null, which org.json treats as removing the key, so an
        // unset field is left out of the output.
        jsonObj.put("url", url);
        jsonObj.put("appDownloadUrl", appDownloadUrl);
        jsonObj.put("appDownloadDesc", appDownloadDesc);
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "AdAction{" + "url='" + url + '\'' + ", appDownloadUrl='" + appDownloadUrl + '\'' + ", appDownloadDesc='" + appDownloadDesc + '\'' + '}';
    }
}
