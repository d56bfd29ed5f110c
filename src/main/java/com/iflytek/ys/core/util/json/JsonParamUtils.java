package com.iflytek.ys.core.util.json;

/**
 * Reads one value from the JSON parameter text a page passes in.
 */
public final class JsonParamUtils {
    private JsonParamUtils() {
    }

    /** The value of key, or null when the text is not JSON or has no such key. */
    public static String getString(String json, String key) {
        return JsonUtils.getString(json, key);
    }

    /** The boolean value of key, or defValue when the text is not JSON or has no such key. */
    public static boolean getBoolean(String json, String key, boolean defValue) {
        String value = JsonUtils.getString(json, key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }
}
