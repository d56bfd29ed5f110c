/*
 * Callbacks a SyncTask reports through: three for upload, two for incremental sync and two for
 * full sync.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;

import java.util.List;

public interface SyncListener {

    void onUploadSucceeded(List<ReqListenEventInfo> reqListenEventInfoList, long version);

    void onUploadFailed(List<ReqListenEventInfo> reqListenEventInfoList);

    void onUploadError(String errorCode, String errorDetail);

    void onIncrementalSuccess();

    void onIncrementalError(String errorCode, String errorDetail);

    void onFullError(String errorCode, String errorDetail);

    void onFullSuccess();
}
