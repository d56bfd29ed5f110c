/*
 * Keeps an ordered in-memory list and stamps lastModified after each change. Items can be added by
 * index, prepended, appended, or removed by index, value or matcher, and read by index, as a copy,
 * or as the first match. Failed calls return false and leave the timestamp alone, but add and
 * clear stamp it even when nothing changes.
 */
package com.iflytek.ys.common.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 列表形式的数据缓存
 * <p>
 * 相当于 java.util.List
 */
final public class ListCache<DATA> implements Store<DATA> {
    protected ArrayList<DATA> items = new ArrayList<DATA>();
    /**
     * Milliseconds since the epoch of the last change; starts at construction time.
     */
    protected long lastModified = System.currentTimeMillis();

    // 只加入第一个参数（非null时）
    final public boolean add(DATA... v) {
        for (int k = 0; k <= 0; k++) {
            if (v[k] != null) {
                items.add(v[k]);
            }
        }
        // The timestamp is refreshed and true returned even when v[0] was null and nothing was
        // stored.
        lastModified = System.currentTimeMillis();
        return true;
    }

    // 将数据插入到现有数据的某个位置
    final public boolean insertAll(int pos, DATA... data) {
        List<DATA> arr = Arrays.asList(data);
        // pos may equal size to append: with 3 items, pos 3 adds at the end while pos 4 returns
        // false.
        if (pos >= 0 && pos <= items.size()) {
            items.addAll(pos, arr);

            lastModified = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    // 在数据的头部加入数据
    final public boolean prependAll(Collection<DATA> d) {
        if (d != null && d.size() > 0) {
            items.addAll(0, d);
            lastModified = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    // 在数据的尾部加入数据
    final public boolean appendAll(Collection<DATA> d) {
        if (d != null && d.size() > 0) {
            items.addAll(d);
            lastModified = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    final public boolean removeAt(int pos) {
        if (pos >= 0 && pos < items.size()) {
            items.remove(pos);
            lastModified = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    final public boolean remove(DATA data) {
        // Only the first element equal to data is removed.
        boolean r = items.remove(data);
        if (r) {
            lastModified = System.currentTimeMillis();
        }
        return r;
    }

    // 匹配移除
    final public <QUERY> boolean removeMatching(QUERY q, DataMatcher<DATA, QUERY> m) {
        boolean ret = false;
        int pos;
        // The matcher runs over a copy, so all indexes are gathered before items changes.
        ArrayList<DATA> newChannels = (ArrayList<DATA>) items.clone();
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (pos = 0; pos < newChannels.size(); pos++) {
            if (m.matches(newChannels.get(pos), q)) {
                ids.add(pos);
            }
        }
        if (ids.size() != 0) {
            // Removing from the highest index down keeps the lower indexes valid: matches at 1 and
            // 3 in [a,b,c,d] leave [a,c].
            for (int k = ids.size() - 1; k >= 0; k--) {
                // The int cast selects remove(int index); an Integer argument would call
                // remove(Object) and look for it as an element.
                items.remove((int) ids.get(k));
            }
            lastModified = System.currentTimeMillis();
            ret = true;
        }
        return ret;
    }

    final public boolean clear() {
        items.clear();
        lastModified = System.currentTimeMillis();
        return true;
    }

    final public DATA get(int index) {
        // An out-of-range index gives null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    final public List<DATA> snapshot() {
        // Shallow copy: callers may change the returned list without touching items, but the
        // elements are shared.
        return (List<DATA>) items.clone();
    }

    // 获取第一个匹配结果
    final public <QUERY> DATA findFirst(DataMatcher<DATA, QUERY> m) {
        int pos;
        int index = -1;
        ArrayList<DATA> copy = (ArrayList<DATA>) items.clone();
        for (pos = 0; pos < copy.size(); pos++) {
            // The matcher always gets null as its query, so it must decide from the item alone.
            if (m.matches(copy.get(pos), null)) {
                index = pos;
                break;
            }
        }
        return (index >= 0 && index < items.size()) ? items.get(index) : null;
    }

    final public int size() {
        return items.size();
    }

    final public boolean isEmpty() {
        return items.size() == 0;
    }
}
