package com.iflytek.ys.core.util;

/**
 * Tests an item against a key (used by {@link CollectionUtils#find} and {@link CollectionUtils#filter}).
 */
public interface Predicate<T, K> {
    boolean test(T item, K key);
}
