/*
 * Holds one article image (display URL, origin URL, pixel size, label and description) and
 * converts it to and from an org.json object. parseJson and toJson use the same six keys in both
 * directions, and toJsonString renders toJson's object as text.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * @ Description: 文章内容中的图片信息类，定义文章图片的相关信息
 */
public final class ImageData  implements JsonSerializable, Serializable {
    /**
     * 图片链接
     */
    private String imgUrl;

    /**
     * 原始图片链接
     */
    private String originUrl;

    /**
     * 图片宽度
     */
    private int width;

    /**
     * 图片高度
     */
    private int height;

    /**
     * 图片标签
     */
    private String label = "0";

    /**
     * 图片描述
     */
    private String desc;

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setImgUrl(String mImageUrl) {
        this.imgUrl = mImageUrl;
    }

    public final String getOriginUrl() {
        return originUrl;
    }

    public final void setOriginUrl(String mImageUrl) {
        this.originUrl = mImageUrl;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int mWidth) {
        this.width = mWidth;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int mHeight) {
        this.height = mHeight;
    }

    public final void setLabel(String mLabel) {
        this.label = mLabel;
    }

    public final String getLabel() {
        return label;
    }

    public final void setDesc(String mDesc) {
        this.desc = mDesc;
    }

    public final String getDesc() {
        return desc;
    }

    @Override
    public final void parseJson(org.json.JSONObject json) {
        // A null object returns at once and leaves every field unchanged, including the "0" label
        // default.
        if (null == json) {
            return;
        }
        // Keys are read with org.json's opt getters, so a missing key gives the getter's default
        // instead of an exception, and width and height fall to 0. The label is overwritten the
        // same way, so "0" survives only on instances that are never parsed.
        imgUrl = json.optString("img_url");
        desc = json.optString("desc");
        height = json.optInt("height");
        width = json.optInt("width");
        label = json.optString("label");
        originUrl = json.optString("originUrl");
    }

    @Override
    public final org.json.JSONObject toJson() throws org.json.JSONException {
        org.json.JSONObject json = new org.json.JSONObject();
        // org.json's put drops a key whose value is null, so unset string fields are absent from
        // the output, while width and height are always written.
        json.put("img_url", imgUrl);
        json.put("desc", desc);
        json.put("height", height);
        json.put("width", width);
        json.put("label", label);
        json.put("originUrl", originUrl);
        return json;
    }

    @Override
    public final String toJsonString() throws org.json.JSONException {
        org.json.JSONObject json = toJson();
        return null != json ? json.toString() : null;
    }

    @Override
    public final String toString() {
        return "ImageData{"
                + "mImageUrl='" + imgUrl + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mLabel='" + label + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mOriginImgUrl='" + originUrl + '\'' +
                '}';
    }

    /**
     * Returns imgUrl, the same field that getImgUrl returns.
     */
    public final String getUrl() {
        return imgUrl;
    }
}
