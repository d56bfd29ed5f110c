/*
 * A SyncListener that runs the second step of the alert-message request. On success it builds a
 * protobuf request for path "1102", method "1.0", with forced refresh and skip-error flags.
 * AlertMessageProtobufTask parses the response and passes the result to the stored callback. On
 * failure the callback is notified with code "300004".
 */
package com.iflytek.readassistant.biz.activity;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.request.RequestBaseBuilder;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.ActivityResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class AlertMessageUidCallback implements SyncListener {

    final AlertMessageRequestHelper helper;
    final Callback callback;

    AlertMessageUidCallback(AlertMessageRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetAlertMessageRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;
        Logger.debug("GetAlertMessageRequestHelper", "sendRealRequest()");
        // ReadActionRequest is sent with no fields set.
        ReadActionRequest param = new ReadActionRequest();
        ProtobufRequest request = new ProtobufRequest();
        // The same ProtobufRequest instance goes to both newProtoRequest and
        // RequestBaseBuilder.buildAsyncRequest.
        RequestBuilder.newProtoRequest(ActivityResponse.class, request)
                .setPath("1102")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new AlertMessageProtobufTask(callback))
                .setRequestName("http://api.example/app/activity")
                .setParam(param)
                .setBase(RequestBaseBuilder
                        .newInstance().buildAsyncRequest(request))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetAlertMessageRequestHelper", "uidError() | uid error");
        // The failure carries code "300004", an empty description and -1 in place of a sid.
        CallbackUtils.notifyListener(callback, "300004",
                "", -1L);
    }
}
