/*
 * Holds one banner's id, name, description, channel, sort order, image list and click action, and
 * converts it to and from a JSONObject with snake_case keys. parseJson and toJson mirror each
 * other, but uniqueId is neither read nor written, so it is kept only through Java serialization
 * or explicit setters. equals and hashCode depend on bannerId alone.
 */
package com.iflytek.readassistant.route.banner.model;

import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BannerInfo implements JsonModel, Serializable{
    /**
     * uniqueId takes no part in JSON, equals, hashCode or toString.
     */
    private String uniqueId;
    private String bannerId;
    private String name;
    private String desc;
    private List<ImageData> imageDataList;
    private ActionInfo actionInfo;
    private String channelId;
    /**
     * Read with optLong, so a missing or non-numeric "order" becomes 0.
     */
    private long order;

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final String getBannerId() {
        return this.bannerId;
    }

    public final void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final List<ImageData> getImageDataList() {
        return this.imageDataList;
    }

    public final void setImageDataList(List<ImageData> imageDataList) {
        this.imageDataList = imageDataList;
    }

    public final ActionInfo getActionInfo() {
        return this.actionInfo;
    }

    public final void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final long getOrder() {
        return this.order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    @Override
    public final void parseJson(JSONObject json) {
        // A null json leaves every field as it was. Otherwise the scalar fields are always
        // overwritten, with "" or 0 for absent keys. imageDataList and actionInfo are replaced
        // only when their keys hold an array or an object, so parsing into an instance that was
        // already filled can keep its old list or action.
        if (json != null) {
            this.bannerId = json.optString("banner_id");
            this.name = json.optString("name");
            this.desc = json.optString("desc");
            this.channelId = json.optString("channel_id");
            this.order = json.optLong("order");
            JSONArray imageArray = json.optJSONArray("image_data_list");
            if (imageArray != null) {
                ArrayList<ImageData> list = new ArrayList<>();

                for(int index = 0; index < imageArray.length(); ++index) {
                    // A non-object element yields null here; it is still passed to
                    // ImageData.parseJson and the result is added, so the list length always
                    // equals the array length.
                    JSONObject imageJson = imageArray.optJSONObject(index);
                    ImageData imageData = new ImageData();
                    imageData.parseJson(imageJson);
                    list.add(imageData);
                }

                this.imageDataList = list;
            }

            JSONObject actionJson = json.optJSONObject("action_info");
            if (actionJson != null) {
                ActionInfo info = new ActionInfo();
                info.parseJson(actionJson);
                this.actionInfo = info;
            }
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null string fields are left out of
        // the output.
        json.put("banner_id", this.bannerId);
        json.put("name", this.name);
        json.put("desc", this.desc);
        json.put("channel_id", this.channelId);
        json.put("order", this.order);
        // When CollectionUtils.isEmpty reports the list empty, no "image_data_list" key is
        // written. Parsing that output leaves imageDataList untouched, so an empty list does not
        // come back as an empty list.
        if (!CollectionUtils.isEmpty((Collection)this.imageDataList)) {
            JSONArray imageArray = new JSONArray();

            for(int index = 0; index < this.imageDataList.size(); ++index) {
                imageArray.put(this.imageDataList.get(index).toJson());
            }

            json.put("image_data_list", imageArray);
        }

        if (this.actionInfo != null) {
            json.put("action_info", this.actionInfo.toJson());
        }

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = this.toJson();
        return json != null ? json.toString() : null;
    }

    @Override
    public final boolean equals(Object other) {
        // Two banners are equal when both bannerIds are null or both strings match; name, images,
        // action and the other fields are ignored. Example: ids "b1" and "b1" with names "A" and
        // "B" are equal, while "b1" and null are not. Since the class is final, the getClass check
        // accepts only BannerInfo objects.
        if (this != other) {
            if (other != null && this.getClass() == other.getClass()) {
                BannerInfo that = (BannerInfo)other;
                if (this.bannerId != null) {
                    if (!this.bannerId.equals(that.bannerId)) {
                        return false;
                    }
                } else if (that.bannerId != null) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // bannerId alone, as in equals, so equal banners hash alike; null gives 0.
        return this.bannerId != null ? this.bannerId.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "BannerInfo{mBannerId='" + this.bannerId + '\'' + ", mName='" + this.name + '\'' + ", mDesc='" + this.desc + '\'' + ", mChannelId='" + this.channelId + '\'' + ", mOrder='" + this.order + '\'' + ", mImageDataList=" + this.imageDataList + ", mActionInfo=" + this.actionInfo + '}';
    }
}
