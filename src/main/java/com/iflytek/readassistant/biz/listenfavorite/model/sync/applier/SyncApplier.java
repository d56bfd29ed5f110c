package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;

/**
 * 同步事件应用器
 *
 */

public interface SyncApplier {

    /**
     * 应用同步事件
     * @param syncRespItem 同步事件
     */
    void apply(ListenEventInfo syncRespItem);
}
