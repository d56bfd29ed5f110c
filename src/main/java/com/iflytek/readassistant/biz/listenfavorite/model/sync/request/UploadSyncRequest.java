/*
 * Entry point for uploading listen events. sendRequest rejects an empty list and otherwise hands a
 * new UploadSyncListener to SyncStarter, whose onSuccess performs the actual send.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 上传听单同步缓存请求 receiver
 */
public final class UploadSyncRequest {
    /**
     * @param version            版本号
     * @param reqListenEventList 听单数据变更列表
     * @param resultMethod       请求结果回调
     */
    public final void sendRequest(long version, List<ReqListenEventInfo> reqListenEventList, Callback<List<ListenEventInfo>> resultMethod) {
        Logger.d("UploadListenEventSyncRequestHelper", "sendRequest() version = " + version +
                ", reqListenEventInfoList = " + reqListenEventList);
        // An empty list reports error 300006 through CallbackUtils and never reaches SyncStarter,
        // so the server is not contacted. The version is not checked on either path.
        if (CollectionUtils.isEmpty(reqListenEventList)) {
            CallbackUtils.notifyListener(resultMethod, "300006", "", -1);
        } else {
            SyncStarter.start(new UploadSyncListener(this, version, reqListenEventList, resultMethod));
        }
    }
}
