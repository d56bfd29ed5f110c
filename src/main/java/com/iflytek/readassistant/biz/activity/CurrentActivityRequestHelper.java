/*
 * A SyncListener for the current-activity query. On success it sends a protobuf request for path
 * "1101", method "1.0", with forced refresh and skip-error flags. CurrentActivityProtobufTask
 * parses the reply and passes it to the stored callback. On failure the callback is notified with
 * "300004". When the callback is the manager's CurrentActivityCallback, both outcomes are needed
 * to clear its requesting flag.
 */
package com.iflytek.readassistant.biz.activity;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.request.RequestBaseBuilder;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.CurrentActivityResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class CurrentActivityRequestHelper implements SyncListener {
    @Override
    public final void onSuccess() {
        Logger.debug("GetCurrentActivityRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;
        Logger.debug("GetCurrentActivityRequestHelper", "sendRealRequest()");
        // The ReadActionRequest parameter is sent with no fields set.
        ReadActionRequest param = new ReadActionRequest();
        ProtobufRequest request = new ProtobufRequest();
        // The same ProtobufRequest instance is passed to both newProtoRequest and
        // buildAsyncRequest.
        RequestBuilder.newProtoRequest(CurrentActivityResponse.class, request)
                .setPath("1101")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new CurrentActivityProtobufTask(callback))
                .setRequestName("http://api.example/app/activity")
                .setParam(param)
                .setBase(RequestBaseBuilder
                        .newInstance().buildAsyncRequest(request))
                .send();
    }

    final CurrentActivityRequest request;
    final Callback callback;

    CurrentActivityRequestHelper(CurrentActivityRequest request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetCurrentActivityRequestHelper", "uidError() | uid error");
        // Uses the same code, empty description and -1 sid as the alert-message path.
        CallbackUtils.notifyListener(callback, "300004",
                "", -1L);
    }
}
