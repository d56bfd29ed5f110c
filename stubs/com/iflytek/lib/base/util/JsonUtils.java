// Stand-in for the maker's base library (com.iflytek.lib.base.util, not served):
// reading values out of JSON text: getString/getBoolean give "" / false when the text or key is
// missing; parseList(json, key, type) reads the array under key into objects of type (strings and
// numbers as they are, objects by setting the type's fields of the same names).
package com.iflytek.lib.base.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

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

    public static <T> List<T> parseList(JSONObject json, String key, Class<T> type) {
        List<T> list = new ArrayList<T>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            try {
                if (type.isInstance(item)) {
                    list.add(type.cast(item));
                } else if (item instanceof JSONObject) {
                    list.add(fromJson((JSONObject) item, type));
                }
            } catch (Exception e) {
                Logging.error("JsonUtils", "parseList() cannot read item " + i, e);
            }
        }
        return list;
    }

    static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        T object = type.getDeclaredConstructor().newInstance();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> t = field.getType();
                String name = field.getName();
                if (t == String.class) {
                    field.set(object, json.optString(name));
                } else if (t == int.class || t == Integer.class) {
                    field.set(object, json.optInt(name));
                } else if (t == long.class || t == Long.class) {
                    field.set(object, json.optLong(name));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(object, json.optBoolean(name));
                } else if (t == double.class || t == Double.class) {
                    field.set(object, json.optDouble(name));
                } else if (t == float.class || t == Float.class) {
                    field.set(object, (float) json.optDouble(name));
                }
            }
        }
        return object;
    }
}
