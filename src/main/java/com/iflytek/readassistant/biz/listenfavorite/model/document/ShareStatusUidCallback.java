/*
 * Listener handed to SyncStarter.start by UserShareStatusHelper. On success it sends a protobuf
 * share-status request for the stored time, and ShareStatusRequest parses the reply into the
 * stored callback. On failure no request is sent, and the callback is notified with a fixed error
 * code instead.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ShareStatusResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class ShareStatusUidCallback implements SyncListener {

    final UserShareStatusHelper helper;
    final long time;
    final Callback callback;

    ShareStatusUidCallback(UserShareStatusHelper helper, long time, Callback callback) {
        this.helper = helper;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserShareStatusRequestHelper", "sendActionRequest() | uid success");
        long queryTime = 0;
        // A negative time becomes 0, while zero and positive values pass unchanged. For example,
        // -5 sends 0.
        if (0 <= time) {
            queryTime = time;
        }
        ReadActionRequest param = new ReadActionRequest();
        param.time = queryTime;
        ProtobufRequest request = new ProtobufRequest();
        // The request forces a refresh and skips errors. Its result reaches the caller through a
        // ShareStatusRequest wrapping the same callback.
        RequestBuilder.newProtoRequest(ShareStatusResponse.class, request)
                .setPath("1034")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ShareStatusRequest(callback))
                .setRequestName("http://api.audioreader.example/article")
                .setParam(param)
                .setBase(RequestBaseHelper.getInstance().buildBase(request))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserShareStatusRequestHelper", "uidError() | uid error");
        // The callback receives the fixed code, an empty string and -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
