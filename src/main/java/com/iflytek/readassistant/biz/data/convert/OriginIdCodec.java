/*
 * Normalizes article ids. An id that already starts with one of four known prefixes is kept as it
 * is. Any other id loses the text up to its first underscore and gets "st_" put in front.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.ys.core.util.StringUtils;

public final class OriginIdCodec {
    public static String stripPrefix(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        int index = id.indexOf('_');
        // With no underscore (index -1) or only a trailing one, the whole id is kept: "ab_cd"
        // gives "cd", and "abc" stays "abc".
        return index < id.length() - 1 ? id.substring(index + 1) : id;
    }

    public static String normalizeId(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        if (!hasKnownPrefix(id)) {
            id = stripPrefix(id);
            id = addStPrefix(id);
        }
        return id;
    }

    public static boolean hasKnownPrefix(String id) {
        return !StringUtils.isEmpty(id)
                && (id.startsWith("url_")
                || id.startsWith("user_")
                || id.startsWith("sa_")
                || id.startsWith("st_"));
    }

    public static String addStPrefix(String id) {
        return StringUtils.isEmpty(id) ? null : "st_" + id;
    }
}
