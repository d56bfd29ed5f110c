/*
 * Sync listener that fetches the user's channels of one type after SyncStarter reports that its
 * step succeeded. onSuccess puts the type into a ReadActionRequest and sends it as a protobuf
 * request. UserChannelResponseHandler turns the decoded response into a Pair of subscribed and
 * recommended lists for the stored callback. onFailure sends nothing and reports a fixed error
 * code to the callback instead.
 */
package com.iflytek.readassistant.biz.channel.userchannel;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.UserChannelResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class UserChannelSyncListener implements SyncListener {
    final ChannelRequester requester;
    final String type;
    final Callback callback;

    UserChannelSyncListener(ChannelRequester requester, String type, Callback callback) {
        this.requester = requester;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserChannelRequestHelper", "sendActionRequest() | uid success");
        String type = this.type;
        Callback callback = this.callback;

        ProtobufRequest actionRequest = new ProtobufRequest();
        ReadActionRequest param = new ReadActionRequest();
        // Set without a check, because ChannelRequester has already replaced an empty type with
        // "1".
        param.type = type;

        RequestBuilder.newProtoRequest(UserChannelResponse.class, actionRequest)
                .setPath("2004")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new UserChannelResponseHandler(callback))
                .setRequestName("http://api.reader.example/app/user")
                .setParam(param)
                .setBase(RequestBaseFactory.newInstance().buildAsyncRequest(actionRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserChannelRequestHelper", "uidError() | uid error");
        // The same error code the other sync listeners report when the sync step fails, with an
        // empty message and -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
