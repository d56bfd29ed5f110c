package com.iflytek.ys.common.list.match;

import com.iflytek.ys.common.cache.Matcher2;

/**
 * A matcher over untyped list items, usable wherever a ListCache takes a {@link Matcher2}.
 */
@SuppressWarnings("rawtypes")
public interface ItemMatcher extends Matcher2 {
    @Override
    boolean matches(Object item, Object key);
}
