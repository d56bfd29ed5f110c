/*
 * Entry point for the incremental listen-event sync. sendRequest logs the version and hands a new
 * IncrementalSyncListener to SyncStarter. The request is only sent if SyncStarter calls that
 * listener's onSuccess.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取听单变更事件同步请求 receiver
 */
public final class IncrementalSyncRequest {
    /**
     * @param version      版本号
     * @param resultMethod 请求结果回调
     */
    public final void sendRequest(long version, Callback<List<ListenEventInfo>> resultMethod) {
        Logger.d("GetListenEventSyncRequestHelper", "sendRequest() version = " + version);
        // The version is not checked here; resultMethod later gets either the parsed events or
        // error 300004.
        SyncStarter.start(new IncrementalSyncListener(this, version, resultMethod));
    }
}
