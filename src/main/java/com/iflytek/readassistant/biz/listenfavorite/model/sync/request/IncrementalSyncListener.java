/*
 * Sends the incremental listen-event request once SyncStarter reports success.
 * IncrementalSyncRequest creates one listener per call, holding the version and the result
 * callback, and SyncStarter then calls onSuccess or onFailure. On success a protobuf request at
 * path 8011 is built with the version as its parameter. Its reply goes through
 * ListenEventsResponseHandler, which hands a list of ListenEventInfo to the callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestHelper;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventsResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class IncrementalSyncListener implements SyncListener {
    /**
     * Receives either the parsed event list through ListenEventsResponseHandler or the 300004
     * error from onFailure.
     */
    final Callback<List<ListenEventInfo>> callback;
    final IncrementalSyncRequest outer;
    final long version;

    IncrementalSyncListener(IncrementalSyncRequest outer, long version, Callback<List<ListenEventInfo>> callback) {
        this.outer = outer;
        this.version = version;
        this.callback = callback;
    }

    /**
     * Reports error code 300004 to the callback through CallbackUtils, and no request is sent.
     */
    @Override
    public final void onFailure() {
        Logger.d("GetListenEventSyncRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyListener(callback, "300004", "", -1);
    }

    /**
     * The request body carries only the version. setForceRefresh and setSkipError are applied on
     * the builder, and the callback is wrapped in ListenEventsResponseHandler, so the caller sees
     * converted ListenEventInfo objects rather than the raw proto.
     */
    @Override
    public final void onSuccess() {
        Logger.d("GetListenEventSyncRequestHelper", "sendActionRequest() | uid success");
        ReadActionRequest request = new ReadActionRequest();
        request.version = this.version;
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // The response class must match the cast in ListenEventsResponseHandler.parseResponse. The same
        // ProtobufRequest instance goes to newProtoRequest and to buildAsyncRequest.
        RequestBuilder.newProtoRequest(ListenEventsResponse.class, protobufRequest).setPath("8011")
                .setMethod("1.0").setForceRefresh().setSkipError().setServiceName("Business_ProtobufRequest").setCallback(
                new ListenEventsResponseHandler(callback))
                .setRequestName("http://api.audioapp.example/kting/listenfolder")
                .setParam(request)
                .setBase(RequestHelper.getInstance().buildAsyncRequest(protobufRequest))
                .send();
    }
}
