/*
 * Activity message bean that converts to and from JSON and is compared by its id alone.
 */
package com.iflytek.readassistant.biz.data.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonEntity;

/**
 * 提供活动消息的bean
 *
 */
public class ActivityInfo implements JsonEntity, Serializable{

    //活动id
    public String activityId;

    // 跳转url
    public String url;

    //活动的状态
    public int status;
    //类型
    public String type;

    //标签名称
    public String label;

    public ActivityInfo(){

    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ActivityInfo activityInfo = (ActivityInfo) obj;

        // Only activityId counts: two instances with the same id but a different url or status are
        // equal, and two with null ids are equal too.
        if (activityId != null)
            return activityId.equals(activityInfo.activityId);
        return activityInfo.activityId == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same id gives the same hash, and a null id hashes to 0.
        return activityId != null ? activityId.hashCode() : 0;
    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString and optInt give empty strings and 0 for missing keys, so parsed fields are
        // never null; parseJson(null) leaves every field unchanged.
        activityId = jsonObject.optString("activityId");
        url = jsonObject.optString("url");
        type = jsonObject.optString("type");
        status = jsonObject.optInt("status");
        label = jsonObject.optString("label");
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value drops the key, so a null url is absent from the output
        // and would come back as an empty string after parseJson.
        jsonObject.put("activityId",activityId);
        jsonObject.put("url",url);
        jsonObject.put("type",type);
        jsonObject.put("status",status);
        jsonObject.put("label",label);
        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    @Override
    public String toString() {
        return "ActivityInfo{" +
                "activityId='" + activityId + '\'' +
                ", url='" + url + '\'' +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
