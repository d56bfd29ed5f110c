/*
 * Describes a splash screen: id, name, description, one image, a tap action and a display window
 * given by start and end times. fromRemote builds it from the server's SplashProto. toJsonObject
 * and parseJson store and restore it as JSON, using keys that match the field names. Only id,
 * image, end time and action have getters, so name, description and start time are reachable only
 * through JSON or toString. The class itself is not final, though its accessors are.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.proto.SplashProto;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏信息
 */

public class SplashInfo implements JsonSerializable, Serializable {
    // 开屏的id
    private String splashId;
    // 开屏的名称
    private String name;
    // 开屏的说明
    private String desc;
    // 开屏的图片信息
    private ImageData imgData;
    // 开屏点击行为信息
    private ActionInfo actionInfo;
    // 开屏起始展示时间
    private long startTime;
    // 开屏结束展示时间
    private long endTime;

    /**
     * Returns null for null input.
     */
    public static SplashInfo fromRemote(SplashProto remote) {
        if (remote == null) {
            return null;
        }
        SplashInfo splashInfo = new SplashInfo();
        splashInfo.splashId = remote.splashId;
        splashInfo.name = remote.name;
        splashInfo.desc = remote.desc;
        // The proto may carry several images, but only the first converted one is kept. imgData
        // stays null when the converted list is empty according to CollectionUtils.isEmpty.
        List<ImageData> images = EntityConverter.convertImages(remote.images);
        if (!CollectionUtils.isEmpty(images)) {
            splashInfo.imgData = images.get(0);
        }
        // The action is converted without a local null check and stored exactly as EntityConverter
        // returns it.
        splashInfo.actionInfo = EntityConverter.convertActionInfo(remote.actionInfo);
        splashInfo.startTime = remote.startTime;
        splashInfo.endTime = remote.endTime;
        return splashInfo;
    }

    /**
     * 获取开屏的id
     */
    public final String getSplashId() {
        return splashId;
    }

    /**
     * 获取开屏图片信息
     */
    public final ImageData getImgData() {
        return imgData;
    }

    /**
     * 获取开屏显示截止时间
     */
    public final long getEndTime() {
        return endTime;
    }

    /**
     * 获取开屏点击行为信息
     */
    public final ActionInfo getActionInfo() {
        return actionInfo;
    }

    @Override
    public final void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        this.splashId = json.optString("splashId");
        this.name = json.optString("name");
        this.desc = json.optString("desc");
        // ImageData and ActionInfo are always allocated, even when their key is missing. In that
        // case optJSONObject hands them null, and what they do with it is left to their own
        // parseJson. Either way, both fields are non-null after parsing.
        ImageData imgData = new ImageData();
        imgData.parseJson(json.optJSONObject("imgData"));
        this.imgData = imgData;
        ActionInfo action = new ActionInfo();
        action.parseJson(json.optJSONObject("actionInfo"));
        this.actionInfo = action;
        // optLong yields 0 for a missing or non-numeric value, so an absent window parses as start
        // 0 and end 0.
        this.startTime = json.optLong("startTime");
        this.endTime = json.optLong("endTime");
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("splashId", this.splashId);
        json.put("name", this.name);
        json.put("desc", this.desc);
        // A null image or action is omitted rather than written. A later parseJson of this output
        // therefore creates fresh objects for them instead of restoring null.
        if (this.imgData != null) {
            json.put("imgData", this.imgData.toJsonObject());
        }
        if (this.actionInfo != null) {
            json.put("actionInfo", this.actionInfo.toJsonObject());
        }
        json.put("startTime", this.startTime);
        json.put("endTime", this.endTime);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        // Prints all seven fields, including name, description and start time, which have no
        // getters.
        return "SplashInfo{" +
                "mSplashId='" + splashId + '\'' +
                ", mName='" + name + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mImgData=" + imgData +
                ", mActionInfo=" + actionInfo +
                ", mStartTime=" + startTime +
                ", mEndTime=" + endTime +
                '}';
    }
}
