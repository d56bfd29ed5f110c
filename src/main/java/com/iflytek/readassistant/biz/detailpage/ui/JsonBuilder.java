/*
 * Collects key/value pairs in insertion order and turns them into an org.json JSONObject or its
 * string form. put and putList return the builder so calls can be chained, and build or
 * toJsonString is called last.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Description: 通用 JSON string界面构造类
 * -- Build 可以用来传数据到js端
 */
public final class JsonBuilder {

    /**
     * A LinkedHashMap keeps insertion order. A repeated key overwrites the earlier value in its
     * first position.
     */
    private HashMap<String, Object> params = new LinkedHashMap<String, Object>();

    private JsonBuilder() {
    }

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    public final JsonBuilder put(String key, Object value) {
        // Null or empty keys are silently dropped. For example, put("a", 1).put("", 2) keeps only
        // "a".
        if (!android.text.TextUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    public final JsonBuilder putList(String key, List<?> list) {
        if (!android.text.TextUtils.isEmpty(key)) {
            // Wraps the list in a JSONArray right away, so later changes to the list do not reach
            // the output.
            JSONArray jsonArray = new JSONArray(list);
            params.put(key, jsonArray);
        }
        return this;
    }

    public final String toJsonString() {
        JSONObject result = build();
        // Returns null instead of a string when build fails.
        return result != null ? result.toString() : null;
    }

    public final JSONObject build() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            // org.json removes a key whose value is null, so put("b", null) leaves "b" out of the
            // output.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Logger.error("JsonBuilder", "build()", e);
            // Any failure, such as a NaN or infinite double, discards the whole object, not just
            // the bad entry.
            result = null;
        }
        return result;
    }
}
