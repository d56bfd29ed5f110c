/*
 * Null-tolerant emptiness checks and list builders: a null input counts as empty. Every
 * list-returning method gives a new ArrayList that the caller may modify, never null. find and
 * filter walk the collection in iteration order and pass each item, with the same key, to the
 * caller's Predicate.
 */
package com.iflytek.ys.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyBytes(byte[] array) {
        return array == null || array.length == 0;
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // Copied into an ArrayList because Arrays.asList alone gives a fixed-size view of the
        // array, so adds and removes are possible. A null varargs array yields an empty list.
        List<T> list = new ArrayList<T>();
        if (items != null) {
            list.addAll(Arrays.asList(items));
        }
        return list;
    }

    /** The first item that the predicate accepts for the key, or null. */
    public static <T, K> T find(Collection<T> items, K key, Predicate<? super T, ? super K> predicate) {
        // A null predicate matches nothing. A null key is passed to the predicate unchanged.
        if (items == null || predicate == null) {
            return null;
        }
        for (T item : items) {
            // The first match in iteration order wins. Null also means no match, so a matching
            // null item can't be told apart from no match.
            if (predicate.test(item, key)) {
                return item;
            }
        }
        return null;
    }

    /** All items that the predicate accepts for the key, in order. */
    public static <T, K> List<T> filter(Collection<T> items, K key, Predicate<? super T, ? super K> predicate) {
        List<T> result = new ArrayList<T>();
        // Empty rather than null, so callers can iterate the result without a check.
        if (items == null || predicate == null) {
            return result;
        }
        for (T item : items) {
            if (predicate.test(item, key)) {
                result.add(item);
            }
        }
        return result;
    }

    /** A new list of the non-null items (an empty list for null). */
    public static <T> List<T> removeNulls(Collection<T> items) {
        List<T> result = new ArrayList<T>();
        if (items == null) {
            return result;
        }
        for (T item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
