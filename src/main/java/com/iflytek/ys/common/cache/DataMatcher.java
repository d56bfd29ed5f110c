/*
 * Predicate telling whether a data value matches a query value.
 */
package com.iflytek.ys.common.cache;

/**
 * 简单的数据值匹配器
 */
public interface DataMatcher<DATA, QUERY> {
    boolean matches(DATA d, QUERY q);
}
