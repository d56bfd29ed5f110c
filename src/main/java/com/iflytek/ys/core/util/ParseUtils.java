/*
 * Parses numbers without throwing, maps a boolean to "1" or "0", and tests characters against a
 * fixed set of ASCII and full-width punctuation.
 */
package com.iflytek.ys.core.util;

/**
 * Lenient number and flag parsing.
 */
public final class ParseUtils {
    private static final String PUNCTUATION = "，。！？；：、,.!?;:…\"'“”‘’（）()《》<>【】[]—-~～";

    private ParseUtils() {
    }

    public static int parseIntOrDefault(String str, int defValue) {
        try {
            // Whitespace is trimmed first. A null string, non-numeric text or an out-of-range
            // value falls to defValue: " 42 " gives 42, while "4.2" and "2147483648" give the
            // default.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLongOrDefault(String str, long defValue) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLongOrDefault(String str) {
        return parseLongOrDefault(str, 0L);
    }

    public static String booleanToString(boolean value) {
        return value ? "1" : "0";
    }

    public static boolean isPunctuation(char c) {
        return PUNCTUATION.indexOf(c) >= 0;
    }
}
