/*
 * Waits for the sync step started by AlertMessageRequester, then sends the alert request. On
 * success it builds a protobuf request with common base params and an AlertMessageRequest handler,
 * so the parsed AlertMessage reaches the caller's callback. On failure it reports error 300004 to
 * that same callback, so the caller hears back on either path.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.params.CommonParamsBuilder;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.AlertMessageResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * uid回调
 *
 */
final class AlertUidCallback implements SyncListener {
    final AlertMessageRequester helper;

    /**
     * The single receiver for both the parsed result and the failure report.
     */
    final Callback<AlertMessage> callback;


    AlertUidCallback(AlertMessageRequester alertMessageRequester, Callback<AlertMessage> callback) {
        this.helper = alertMessageRequester;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d(AlertMessageRequester.TAG, "sendActionRequest() | uid success");

        // The request parameter is sent with no fields set here.
        ReadActionRequest request = new ReadActionRequest();
        // The same protobufRequest object is passed both to newProtoRequest and to
        // CommonParamsBuilder.build, which supplies the base params.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(AlertMessageResponse.class, protobufRequest)
                .setPath("1031")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new AlertMessageRequest(callback))
                .setRequestName("http://api.app.example/kting/article")
                .setParam(request)
                .setBase(CommonParamsBuilder.getInstance().build(protobufRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.d(AlertMessageRequester.TAG, "uidError() | uid error");
        // The error uses an empty description and the fixed id -1L.
        CallbackUtils.notifyListener(callback,
                "300004",
                "", -1L);
    }
}
