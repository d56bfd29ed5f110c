/*
 * Turns JSON text into model objects or lists and back without throwing on bad input. Reading
 * parses through toObject or toArray, which give null for empty or malformed text, and then
 * newInstance builds each value. Writing runs toJsonValue, which recurses into collections and
 * asks JsonSerializable models for their JSONObject. Failures end as null, an empty list or a
 * left-out key.
 */
package com.iflytek.ys.core.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads and writes {@link JsonSerializable} objects and lists of them. Bad or empty JSON gives null
 * (or an empty list) instead of an exception.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    private static JSONObject toObject(String json) {
        if (isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONArray toArray(String json) {
        if (isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Object json, Class<T> clazz) {
        if (json == null || clazz == null) {
            return null;
        }
        // A non-object value comes back as is when it already has the requested type; a String
        // request turns any value into text, so array item 5 gives "5" and an object gives its
        // JSON text; other mismatches give null.
        if (clazz == String.class || !(json instanceof JSONObject)) {
            return clazz.isInstance(json) ? (T) json : (clazz == String.class ? (T) String.valueOf(json) : null);
        }
        try {
            // The class needs a no-argument constructor, which setAccessible allows to be private;
            // a missing constructor or a parse error lands in the catch and gives null.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T obj = constructor.newInstance();
            // A class that is not JsonSerializable comes back as a fresh instance with no fields
            // read.
            if (obj instanceof JsonSerializable) {
                ((JsonSerializable) obj).parseJson((JSONObject) json);
            }
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- reading ----

    public static String getString(JSONObject json, String key) {
        // The has and isNull checks make a missing key or a JSON null give null, not the text
        // optString would return; other values become text, so {"n":5} gives "5".
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    public static String getString(String json, String key) {
        return getString(toObject(json), key);
    }

    public static String getValue(String json, String key) {
        return getString(json, key);
    }

    public static boolean getBoolean(String json, String key) {
        JSONObject obj = toObject(json);
        // False when the text is not a JSON object, the key is null, or the value is missing or
        // cannot be read as a boolean.
        return obj != null && key != null && obj.optBoolean(key, false);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return newInstance(toObject(json), clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(JSONObject json, String key, Class<T> clazz) {
        if (json == null || key == null) {
            return null;
        }
        return newInstance(json.optJSONObject(key), clazz);
    }

    public static <T> T fromJsonField(JSONObject json, String key, Class<T> clazz) {
        return parseObject(json, key, clazz);
    }

    public static <T> List<T> fromJsonArray(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        // Items that newInstance cannot convert are skipped, so the list can be shorter than the
        // array; a null or unparsable array gives an empty list, never null.
        for (int i = 0; i < array.length(); i++) {
            T item = newInstance(array.opt(i), clazz);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        return fromJsonArray(toArray(json), clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return fromJsonArray(toArray(json), clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonArray(toArray(json), clazz);
    }

    public static <T> List<T> parseList(JSONObject json, String key, Class<T> clazz) {
        if (json == null || key == null) {
            return new ArrayList<T>();
        }
        return fromJsonArray(json.optJSONArray(key), clazz);
    }

    public static <T> List<T> parseList(String json, String key, Class<T> clazz) {
        return parseList(toObject(json), key, clazz);
    }

    public static <T> List<T> getList(String json, String key, Class<T> clazz) {
        return parseList(toObject(json), key, clazz);
    }

    // ---- writing ----

    private static Object toJsonValue(Object obj) throws JSONException {
        if (obj instanceof JsonSerializable) {
            return ((JsonSerializable) obj).toJson();
        }
        if (obj instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) obj) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        // Other values pass through unchanged, so maps or arrays are not converted here; null
        // becomes JSONObject.NULL so arrays keep their positions.
        return obj == null ? JSONObject.NULL : obj;
    }

    public static JSONArray toJsonArray(Collection<?> list) {
        try {
            // A null list becomes an empty one, and a plain collection takes the Collection
            // branch, which yields the JSONArray this cast expects.
            Object value = toJsonValue(list == null ? new ArrayList<Object>() : list);
            return (JSONArray) value;
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** JSON text of an object or a list of objects; null for null or on failure. */
    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            // A plain value returns its toString, so toJson("abc") gives abc without quotes and
            // toJson(7) gives 7.
            return toJsonValue(obj).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    public static void putObject(JSONObject json, String key, Object value) {
        // A null value is skipped, so the key stays absent rather than holding JSON null; a
        // JSONException from put also leaves it out.
        if (json == null || key == null || value == null) {
            return;
        }
        try {
            json.put(key, toJsonValue(value));
        } catch (JSONException e) {
            // value left out
        }
    }

    public static void putList(JSONObject json, String key, Collection<?> list) {
        putObject(json, key, list);
    }
}
