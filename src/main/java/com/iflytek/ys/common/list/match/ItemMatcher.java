package com.iflytek.ys.common.list.match;

import com.iflytek.ys.common.cache.DataMatcher;

/**
 * A matcher over untyped list items, usable wherever a ListCache takes a {@link DataMatcher}.
 */
@SuppressWarnings("rawtypes")
public interface ItemMatcher extends DataMatcher {
    @Override
    boolean matches(Object item, Object key);
}
