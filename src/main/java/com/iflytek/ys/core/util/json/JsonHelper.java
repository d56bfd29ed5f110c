package com.iflytek.ys.core.util.json;

import java.util.List;

/**
 * Lists of JsonSerializable objects to and from JSON array text.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonUtils.parseList(json, clazz);
    }

    public static String toJson(Object obj) {
        return JsonUtils.toJson(obj);
    }
}
