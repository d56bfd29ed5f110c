/*
 * Lenient map readers. Values are read through toString, and a missing key, a null map or a failed
 * parse gives null or -1.
 */
package com.veldaro.sdk.core.util;

import java.util.Map;

public final class MapUtils {
    public static String getString(Map<String, Object> map, String key) {
        String value = null;
        try {
            value = map.get(key).toString();
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * Parses the value's text, so Integer 5 and String "5" both give 5, while 5.0 or "abc" give
     * -1.
     */
    public static int getInt(Map<String, Object> map, String key) {
        int value = -1;
        try {
            String str = map.get(key).toString();
            value = Integer.parseInt(str);
        } catch (Exception ignored) {
        }
        return value;
    }

}
