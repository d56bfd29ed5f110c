/*
 * Bridges the sync step and the engine config request, since SyncStarter reports the sync outcome
 * here. On success it builds and sends an asynchronous protobuf request whose response flows
 * through EngineConfigProtobufCallback into the stored callback. On failure that same stored
 * callback gets an error code directly. The request object passed in is kept but not read.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class EngineConfigUidCallback implements SyncListener {
    final Callback callback;
    final EngineConfigRequest request;

    EngineConfigUidCallback(EngineConfigRequest request3, Callback callback2) {
        this.request = request3;
        this.callback = callback2;
    }

    @Override
    public final void onSuccess() {
        Logger.d("TTSEngineConfigRequestHelper", "sendActionRequest() | uid success");

        Callback into = callback;
        Logger.d("TTSEngineConfigRequestHelper", "sendRealRequest()");
        // The ReadActionRequest is sent with no fields set.
        ReadActionRequest actionRequest = new ReadActionRequest();
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // The base async request is built from the same ProtobufRequest that is given to
        // newProtoRequest, so both builders work on one request object. Force refresh and skip
        // error are set before send.
        RequestBuilder.newProtoRequest(ReadActionResponse.class, protobufRequest)
                .setPath("3007")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new EngineConfigProtobufCallback(into))
                .setRequestName("http://api.voice-config.example/tts/cfg")
                .setParam(actionRequest)
                .setBase(com.iflytek.readassistant.dependency.base.request.RequestBuilder
                        .newInstance().buildAsyncRequest(protobufRequest)).send();
    }

    @Override
    public final void onFailure() {
        Logger.d("TTSEngineConfigRequestHelper", "uidError() | uid error");
        // The error goes to the same callback the success path would feed, with an empty
        // description and -1L as the last argument.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
