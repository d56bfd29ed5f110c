/*
 * Records a speaker voice tied to the user, with a status, a type string and optional activity
 * info, and converts it to and from JSON for storage. Identity rests on speakerInfo alone: equals
 * and hashCode ignore status, type and activity. Two entries for the same speaker therefore match
 * whatever their status. The constructor's default type "1" lasts only until parseJson or setType
 * replaces it.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户使用的发音人信息，包含发音人、状态、类型及关联的活动信息
 */

public class UserVoice implements JsonSerializable, Serializable {

    // 发音人信息
    private SpeakerInfo speakerInfo;
    // 发音人状态
    private int status;
    // 该发音人关联的活动信息
    private ActivityInfo activityInfo;
    // 发音人类型
    private String type;

    public UserVoice() {
        // 默认类型为"1"
        type = "1";
    }

    /**
     * 获取发音人信息
     */
    public final SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    /**
     * 设置发音人信息
     *
     * @param speakerInfo 发音人信息
     */
    public final void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    /**
     * 获取发音人状态
     */
    public final int getStatus() {
        return status;
    }

    /**
     * 设置发音人状态
     *
     * @param status 状态值
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * 获取发音人类型，默认为"1"
     */
    public final String getType() {
        return type;
    }

    /**
     * 设置发音类型
     *
     * @param type 发音类型
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Delegates to SpeakerInfo's own equals; two voices whose speakers are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserVoice userVoice = (UserVoice) o;
        return speakerInfo != null ? speakerInfo.equals(userVoice.speakerInfo) : userVoice.speakerInfo == null;
    }

    @Override
    public int hashCode() {
        // Uses the speaker's hash, or 0 for a null speaker, consistent with equals.
        return speakerInfo != null ? speakerInfo.hashCode() : 0;
    }

    @Override
    public final void parseJson(JSONObject jsonobj) {
        if (jsonobj == null) {
            return;
        }
        // A SpeakerInfo is always created and given the nested object, which is null when the key
        // is absent. After parsing, speakerInfo is therefore non-null.
        JSONObject speakerInfo = jsonobj.optJSONObject("speakerInfo");
        SpeakerInfo info = new SpeakerInfo();
        info.parseJson(speakerInfo);
        this.speakerInfo = info;
        this.status = jsonobj.optInt("status");
        // optString returns an empty string for a missing key, so JSON without a type replaces the
        // constructor's "1" instead of keeping it.
        this.type = jsonobj.optString("type");
        JSONObject activityInfoJson = jsonobj.optJSONObject("activityInfo");
        // Activity info is replaced only when the key is present. Otherwise any value set earlier
        // through setActivityInfo or a previous parse is kept.
        if (activityInfoJson != null) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.parseJson(activityInfoJson);
            this.activityInfo = activityInfo;
        }
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject jsobj = new JSONObject();
        // speakerInfo is dereferenced directly, so it must be set before serializing. parseJson
        // always leaves it set.
        jsobj.put("speakerInfo", this.speakerInfo.toJsonObject());
        jsobj.put("status", status);
        jsobj.put("type", type);
        // Absent activity info is omitted, which matches parseJson skipping a missing activityInfo
        // key.
        if (activityInfo != null) {
            jsobj.put("activityInfo", activityInfo.toJsonObject());
        }
        return jsobj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jsObj = toJsonObject();
        return jsObj.toString();
    }

    @Override
    public String toString() {
        return "UserVoice{" +
                "speakerInfo=" + speakerInfo +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", activityInfo=" + activityInfo +
                '}';
    }
}
