/*
 * Lenient JSON accessors that return null or -1 instead of throwing, plus a recursive converter
 * from org.json objects to plain Java maps and lists, used by ConfigData.parseConfigMap.
 */
package com.veldaro.sdk.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Non-string values are converted to text the way org.json does, so 5 becomes "5". A missing
     * key or a null object gives null.
     */
    public static String getString(JSONObject jsonObject, String key) {
        String str = null;
        try {
            str = jsonObject.getString(key);
        } catch (Exception ignored) {
        }
        return str;
    }

    /**
     * -1 also marks a missing key, so a stored -1 is indistinguishable from an absent or
     * non-numeric value. org.json also converts numeric strings, so "7" gives 7.
     */
    public static int getInt(JSONObject jsonObject, String key) {
        int n = -1;
        try {
            n = jsonObject.getInt(key);
        } catch (Exception ignored) {
        }
        return n;
    }

    public static JSONArray getJsonArray(JSONObject json, String arrayName) {
        JSONArray data = null;
        try {
            data = json.getJSONArray(arrayName);
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * JSONObject.NULL becomes an empty map. A Java null goes on to jsonObjectToMap and throws
     * NullPointerException there.
     */
    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        return json != JSONObject.NULL ? jsonObjectToMap(json) : map;
    }

    /**
     * Nested arrays become Lists and nested objects become Maps at every depth, while
     * JSONObject.NULL values are kept as that sentinel. For example, {"a":[1,{"b":2}]} becomes a
     * map with "a" → [1, {b=2}].
     */
    private static Map<String, Object> jsonObjectToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.get(key);
            if (value instanceof JSONArray)
                value = jsonArrayToList((JSONArray) value);
            else if (value instanceof JSONObject)
                value = jsonObjectToMap((JSONObject) value);
            map.put(key, value);
        }
        return map;
    }

    private static List<Object> jsonArrayToList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONArray)
                value = jsonArrayToList((JSONArray) value);
            else if (value instanceof JSONObject)
                value = jsonObjectToMap((JSONObject) value);
            list.add(value);
        }
        return list;
    }
}
