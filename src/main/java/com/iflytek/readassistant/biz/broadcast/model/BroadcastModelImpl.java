/*
 * Starts a background refresh of the synthesis engine type. After a network check it wires a
 * config request and a result callback into a sync step, and the real request is sent only once
 * that step succeeds.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

public final class BroadcastModelImpl implements BroadcastModel {
    /**
     * 更新引擎配置项
     */
    @Override
    public final void updateEngineConfig() {
        // Without a network the refresh ends here and no callback is built, so the current engine
        // type stays as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d("BroadcastModelImpl", "updateEngineConfig()| no network, return");
            return;
        }

        EngineConfigResultCallback configRequestCallback = new EngineConfigResultCallback(this);
        EngineConfigRequest request = new EngineConfigRequest();
        Logger.d("TTSEngineConfigRequestHelper", "sendRequest()");
        SyncStarter.start(new EngineConfigUidCallback(request, configRequestCallback));
    }
}
