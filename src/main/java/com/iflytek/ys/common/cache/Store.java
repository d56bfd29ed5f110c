package com.iflytek.ys.common.cache;

/**
 * 数据缓存的标记接口
 */
public interface Store<DATA> {
}
