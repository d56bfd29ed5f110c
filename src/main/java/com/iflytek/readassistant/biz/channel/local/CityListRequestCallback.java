/*
 * Sync listener that fetches the full city list once SyncStarter reports that its step succeeded.
 * onSuccess builds a request with no parameters and sends it as a protobuf request. The decoded
 * response goes to CityListParser, which converts it into a List of Channel for the stored
 * listener. onFailure sends nothing and reports a fixed error code to the same listener through
 * CallbackUtils. The listener therefore hears exactly once from whichever path runs, either with a
 * result or an error.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.CityListResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class CityListRequestCallback implements SyncListener {
    final LocalChannelUtils helper;
    final Callback listener;

    CityListRequestCallback(LocalChannelUtils helper, Callback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetCityListRequestHelper", "sendActionRequest() | uid success");
        final Callback fListener = listener;
        final Callback fListenerS = fListener;

        ProtobufRequest actionRequest = new ProtobufRequest();
        // Left with no fields set, because the city list request carries no filter.
        ReadActionRequest param = new ReadActionRequest();

        // The response class tells the builder which protobuf type to decode; CityListParser,
        // built on the stored listener, receives the decoded response.
        RequestBuilder.newProtoRequest(CityListResponse.class, actionRequest)
                .setPath("2005")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new CityListParser(fListenerS))
                .setRequestName("http://api.reader.example/app/user")
                .setParam(param)
                .setBase(RequestBaseFactory.newInstance().buildAsyncRequest(actionRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        // No request is sent on this path; the listener gets the error code with an empty message
        // and -1.
        Logger.debug("GetCityListRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyListener(listener,
                "300004", "", -1L);
    }
}
