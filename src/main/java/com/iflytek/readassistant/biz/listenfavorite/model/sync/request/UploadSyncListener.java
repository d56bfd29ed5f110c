/*
 * Sends the upload of locally recorded listen events once SyncStarter reports success.
 * UploadSyncRequest creates one listener holding the version, the ReqListenEventInfo list and the
 * result callback. onSuccess converts the list into SyncRequest entries and sends them at path
 * 8010. UploadSyncResponseHandler turns the reply into ListenEventInfo objects for the callback,
 * and onFailure reports error 300004 without sending.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.SyncRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UploadSyncResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class UploadSyncListener implements SyncListener {
    final Callback<List<ListenEventInfo>> callback;
    final UploadSyncRequest outer;
    /**
     * Raw list whose elements are treated as ReqListenEventInfo in onSuccess; any other element
     * type fails there with ClassCastException.
     */
    final List reqListenEventInfos;
    final long version;

    UploadSyncListener(UploadSyncRequest outer, long version, List reqListenEventInfos, Callback<List<ListenEventInfo>> callback) {
        this.outer = outer;
        this.version = version;
        this.reqListenEventInfos = reqListenEventInfos;
        this.callback = callback;
    }

    /**
     * Reports error code 300004 to the callback through CallbackUtils, and nothing is uploaded.
     */
    @Override
    public final void onFailure() {
        Logger.d("UploadListenEventSyncRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyListener(callback, "300004", "", -1);
    }

    @Override
    public final void onSuccess() {
        Logger.d("UploadListenEventSyncRequestHelper", "sendActionRequest() | uid success");
        ReadActionRequest request = new ReadActionRequest();
        request.version = this.version;
        List<SyncRequest> events = new ArrayList<>();
        // Entries that ReqListenEventInfo.toEntity maps to null are dropped, so three events with
        // one unconvertible upload as two. If every entry is dropped, an empty array is still
        // sent.
        for (ReqListenEventInfo info : (List<ReqListenEventInfo>) this.reqListenEventInfos) {
            SyncRequest event = ReqListenEventInfo.toEntity(info);
            if (event != null) {
                events.add(event);
            }
        }
        request.reqListenEvents = events.toArray(new SyncRequest[0]);
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // The response class must match the cast in UploadSyncResponseHandler.parseResponse. The same
        // ProtobufRequest goes to newProtoRequest and to buildAsyncRequest.
        RequestBuilder.newProtoRequest(UploadSyncResponse.class, protobufRequest).setPath("8010")
                .setMethod("1.0").setForceRefresh().setSkipError().setServiceName("Business_ProtobufRequest")
                .setCallback(new UploadSyncResponseHandler(this.callback))
                .setRequestName("http://api.audioapp.example/kting/listenfolder")
                .setParam(request)
                .setBase(RequestHelper.getInstance().buildAsyncRequest(protobufRequest))
                .send();
    }
}
