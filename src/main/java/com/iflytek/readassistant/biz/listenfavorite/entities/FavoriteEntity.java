/*
 * An event parameter for favorites that passes null for both base-class constructor arguments.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 收藏实体
 */
public final class FavoriteEntity extends EventBaseParam {

    public FavoriteEntity() {
        super(null, null);
    }
}
