// Stand-in for the maker's base library (com.iflytek.base.common.util, not served):
// reading values out of JSON text ("" / false when the text or key is missing).
package com.iflytek.base.common.util;

import org.json.JSONObject;

public class JsonUtils {
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean getBoolean(String json, String key) {
        try {
            return new JSONObject(json).optBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }
}
