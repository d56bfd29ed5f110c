/*
 * Null-tolerant string checks, comparison, truncation, charset conversion and regex tests.
 * Conversions go through getBytes and newString, which fall back to the platform default charset
 * when the named charset is unsupported. charByteLength, getEncodedLength and getBytesOrDefault
 * build on getBytes.
 */
package com.iflytek.ys.core.util;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
    /** Length kept by {@link #truncate(String)}. */
    private static final int TRUNCATE_LENGTH = 100;

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Empty or all-whitespace counts as blank. Character.isWhitespace excludes the non-breaking
     * space, so a string of only U+00A0 is not blank.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        // Uses a's equals, so the rule is that of a's class; two nulls are equal.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equalsNullSafe(a, b);
    }

    public static boolean equalsCharSequence(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            // Equal only when both are null; one null and one non-null differ.
            return a == b;
        }
        // Compares content across CharSequence types, so a String and a StringBuilder with the
        // same characters are equal, which equals would not report.
        return a.toString().contentEquals(b);
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    public static String truncate(String str) {
        // Length counts UTF-16 units: a 150-unit string keeps its first 100, and a string of up to
        // 100 is returned as it is.
        if (str == null || str.length() <= TRUNCATE_LENGTH) {
            return str;
        }
        return str.substring(0, TRUNCATE_LENGTH);
    }

    public static byte[] getBytes(String str, String charset) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset falls back to the platform default charset instead of
            // failing.
            return str.getBytes();
        }
    }

    public static byte[] getBytesOrDefault(String str, String charset) {
        byte[] bytes = getBytes(str, charset);
        // A null string gives an empty array here instead of null.
        return bytes == null ? new byte[0] : bytes;
    }

    public static String newString(byte[] data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    public static int charByteLength(char c, String encoding) {
        byte[] bytes = getBytes(String.valueOf(c), encoding);
        // The byte count of one char in the encoding: 'a' takes 1 byte in UTF-8 and a CJK
        // character takes 3.
        return bytes == null ? 0 : bytes.length;
    }

    public static int getEncodedLength(String str, String encoding) {
        if (isEmpty(str)) {
            return 0;
        }
        byte[] bytes = getBytes(str, encoding);
        return bytes == null ? 0 : bytes.length;
    }

    public static boolean matches(String regex, String input) {
        if (regex == null || input == null) {
            return false;
        }
        // The whole input must match, unlike containsMatch, which uses find. The pattern is
        // compiled on each call, and an invalid regex throws PatternSyntaxException.
        return Pattern.compile(regex).matcher(input).matches();
    }

    /** Whether the input contains a part that matches the regex. */
    public static boolean containsMatch(String regex, String input) {
        if (regex == null || input == null) {
            return false;
        }
        return Pattern.compile(regex).matcher(input).find();
    }

    /**
     * Same lenient rules as ParseUtils.parseIntOrDefault, with 0 as the default.
     */
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
