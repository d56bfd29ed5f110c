/*
 * Sync listener that requests the local channel for one city after SyncStarter reports that its
 * step succeeded. onSuccess puts the stored city code into a ReadActionRequest and sends it as a
 * protobuf request. The decoded response goes to LocalChannelParser, which turns it into a single
 * Channel for the stored listener. onFailure sends nothing and reports a fixed error code to the
 * listener instead.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.LocalChannelResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class LocalChannelRequestCallback implements SyncListener {
    final LocalChannelRequestHelper helper;
    final String cityCode;
    final Callback listener;

    LocalChannelRequestCallback(LocalChannelRequestHelper helper,
                                String cityCode, Callback listener) {
        this.helper = helper;
        this.cityCode = cityCode;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetLocalChannelRequestHelper",
                "sendActionRequest() | uid success");
        String cityCodeS = cityCode;
        Callback listenerF = listener;

        ProtobufRequest actionRequest = new ProtobufRequest();
        ReadActionRequest param = new ReadActionRequest();
        // The city code is copied only when non-empty; otherwise the request goes out without it.
        // LocalChannelRequestHelper already rejects empty codes before creating this listener.
        if(!StringUtils.isEmpty(cityCodeS)) {
            param.cityCode = cityCodeS;
        }

        RequestBuilder.newProtoRequest(LocalChannelResponse.class, actionRequest)
                .setPath("2007")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new LocalChannelParser(listenerF))
                .setRequestName("http://api.reader.example/app/user")
                .setParam(param)
                .setBase(RequestBaseFactory.newInstance().buildAsyncRequest(actionRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetLocalChannelRequestHelper", "uidError() | uid error");
        // The same error code the other sync listeners use when the sync step fails, with an empty
        // message and -1.
        CallbackUtils.notifyListener(listener, "300004", "", -1L);
    }
}
