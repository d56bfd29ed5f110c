/*
 * Forwards each sync task outcome to the matching static SyncHelper call, so upload, incremental
 * and full sync results reach shared sync bookkeeping without the task knowing how it is stored.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;

import java.util.List;

final class DefaultSyncListener implements SyncListener {
    final SyncTask task;

    DefaultSyncListener(SyncTask task) {
        this.task = task;
    }

    @Override
    public final void onUploadSucceeded(List<ReqListenEventInfo> reqListenEventInfoList, long targetVer) {
        SyncHelper.uploadSuccess(reqListenEventInfoList, targetVer);
    }

    /**
     * A rejected upload batch is passed on whole as a vital error, unlike onUploadError, which
     * carries only a code and detail.
     */
    @Override
    public final void onUploadFailed(List<ReqListenEventInfo> reqListenEventInfoList) {
        SyncHelper.uploadVitalError(reqListenEventInfoList);
    }

    @Override
    public final void onUploadError(String errorCode, String errorDetail) {
        SyncHelper.uploadError(errorCode, errorDetail);
    }

    @Override
    public final void onIncrementalSuccess() {
        SyncHelper.incrementalUpdateSuccess();
    }

    @Override
    public final void onIncrementalError(String errorCode, String errorDetail) {
        SyncHelper.incrementalUpdateError(errorCode, errorDetail);
    }

    @Override
    public final void onFullError(String errorCode, String errorDetail) {
        SyncHelper.fullUpdateError(errorCode, errorDetail);
    }

    @Override
    public final void onFullSuccess() {
        SyncHelper.fullUpdateSuccess();
    }
}
