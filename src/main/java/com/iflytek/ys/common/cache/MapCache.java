/*
 * Holds keyed items in a concurrent hash map and records when the last put happened. A null key is
 * refused with false, and a null value becomes a removal, since ConcurrentHashMap accepts neither
 * null keys nor null values.
 */
package com.iflytek.ys.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用Map来组织的数据缓存
 */
final public class MapCache<PARAM, DATA> {
    protected Map<PARAM, DATA> entries = new ConcurrentHashMap<PARAM, DATA>();
    protected long lastModified = System.currentTimeMillis();

    // 值为null时移除该键
    final public boolean put(PARAM k, DATA v) {
        if (k == null) {
            return false;
        }

        if (v == null) {
            entries.remove(k);
        } else {
            entries.put(k, v);
        }

        lastModified = System.currentTimeMillis();
        return true;
    }

    final public DATA get(PARAM k) {
        return k == null ? null : entries.get(k);
    }
}
