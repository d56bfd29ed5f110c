/*
 * Describes one recommended site on the guide page and moves it between three forms: the server's
 * GuideSiteProto via fromRemote, a JSONObject via parseJson and toJsonObject, and Java
 * serialization. The JSON form uses the keys id, name, url and img_url. imgId, an int resource id,
 * is set only through setImgId. It is carried by neither the proto conversion nor the JSON, so a
 * JSON round trip resets it to 0.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.dependency.generated.bookshelf.proto.GuideSiteProto;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页推荐网站数据信息
 */
public final class GuideSite implements JsonSerializable, Serializable {
    // 网站id
    private String id;
    // 网站名
    private String name;
    // 网站url
    private String url;
    // 网站图标url
    private String imgUrl;
    // 图标资源id
    private int imgId;

    /**
     * Returns null for null input. Otherwise copies the four proto fields directly and leaves
     * imgId at 0.
     */
    public static GuideSite fromRemote(GuideSiteProto remote) {
        if (remote == null) {
            return null;
        }
        GuideSite guideSiteInfo = new GuideSite();
        guideSiteInfo.id = remote.id;
        guideSiteInfo.name = remote.name;
        guideSiteInfo.imgUrl = remote.imgUrl;
        guideSiteInfo.url = remote.url;
        return guideSiteInfo;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final int getImgId() {
        return imgId;
    }

    public final void setImgId(int imgId) {
        this.imgId = imgId;
    }

    @Override
    public final void parseJson(JSONObject json) {
        // A null object returns early and leaves every field unchanged.
        if (json == null) {
            return;
        }
        // optString gives an empty string for an absent key, so a missing field overwrites the
        // current value with an empty string rather than null.
        this.id = json.optString("id");
        this.name = json.optString("name");
        this.url = json.optString("url");
        this.imgUrl = json.optString("img_url");
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json drops a key whose value is null, so unset fields are simply absent from the
        // output.
        json.put("id", this.id);
        json.put("name", this.name);
        json.put("url", this.url);
        json.put("img_url", this.imgUrl);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public final String toString() {
        // Includes imgId, which the JSON form leaves out.
        return "GuideSiteInfo{" +
                "mId='" + id + '\'' +
                ", mName='" + name + '\'' +
                ", mUrl='" + url + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                ", mImgId=" + imgId +
                '}';
    }
}
