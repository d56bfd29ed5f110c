/*
 * Runs an incremental sync: it sends the stored client data version to the server and replays each
 * returned event through the applier chosen by the event's action. Every event moves the client
 * version forward as it is handled, and a document change event is then posted before success is
 * reported.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.applier.SyncApplier;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.applier.SyncApplierFactory;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.IncrementalSyncRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class IncrementalUpdateSyncTask extends SyncTask implements Callback<List<ListenEventInfo>> {

    @Override
    public final void execute() {

        // Only the server's events after this version are needed, and onResult moves it forward as
        // events are replayed.
        final long clientVersion = SyncHelper.getClientDataVersion();
        new IncrementalSyncRequest().sendRequest(clientVersion, this);
    }

    @Override
    public final void onResult(List<ListenEventInfo> listenEventInfoList, long targetVer) {
        Logger.debug("IncrementalUpdateSyncTask",
                "onResult() " + listenEventInfoList.size() + " events, listenEventInfoList = " + listenEventInfoList);
        if (canceled) {
            Logger.debug("IncrementalUpdateSyncTask", "onResult() task is canceled");
            return;
        }

        Logger.debug("IncrementalUpdateSyncTask", "onResult() replay " + listenEventInfoList.size() + " events");

        for (ListenEventInfo listenEventInfo : listenEventInfoList) {
            Logger.debug("IncrementalUpdateSyncTask", "onResult() replay event " + listenEventInfo);
            try {
                // No applier for an action means the event is logged and skipped. An exception
                // from apply is logged and the loop continues with the next event.
                SyncApplier handler = SyncApplierFactory.getHandler(listenEventInfo.getAction());
                if (handler != null) {
                    handler.apply(listenEventInfo);
                } else {
                    Logger.debug("IncrementalUpdateSyncTask", "onResult() event is invalid");
                }
            } catch (Exception e) {
                Logger.error("IncrementalUpdateSyncTask", "onResult()", e);
            } finally {
                // This is in finally, so the version advances even when an event has no applier or
                // fails. For events with versions 7, 8 and 9 where 8 throws, the client version
                // still ends at 9, and event 8 is not fetched again.
                SyncHelper.setClientDataVersion(listenEventInfo.getVersion());
            }
        }

        // Posted and followed by success even when some events failed to apply.
        EventBusManager.getBus(EventBusKeys.LISTEN_FAVORITE).post(new EventDocumentChange());
        getListener().onIncrementalSuccess();
    }

    @Override
    public final void onError(final String errorCode, final String errorDetail, final long targetVer) {
        Logger.debug("IncrementalUpdateSyncTask", "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);

        if (canceled) {
            Logger.debug("IncrementalUpdateSyncTask", "onError() task is canceled");
            return;
        }

        getListener().onIncrementalError(errorCode, errorDetail);
    }
}
