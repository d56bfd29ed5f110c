/*
 * Serves as the listener for a sync step that UserIndexDataManager starts through SyncStarter. The
 * user index request is sent only after that step succeeds. On failure, the callback is notified
 * straight away with an error and no request is made. The server response is handled by a
 * UserIndexResponseConverter built around the same callback the manager supplied.
 */
package com.iflytek.readassistant.biz.session.userindex;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserIndexResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取用户个人数据请求
 */
final class GetUserIndexDataRequest implements SyncListener {
    final Callback callback;
    final RequestToken requestToken;

    GetUserIndexDataRequest(RequestToken requestToken, Callback callback) {
        this.requestToken = requestToken;
        this.callback = callback;
    }

    /**
     * 发送uid数据成功 发送真正的请求
     */
    @Override
    public final void onSuccess() {
        // Builds a protobuf request whose parameter is an empty ReadActionRequest. The same
        // ProtobufRequest instance is passed both to newProtoRequest and to createBase.
        Logger.debug("GetUserIndexDataRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;

        Logger.debug("GetUserIndexDataRequestHelper", "sendRealRequest()");
        ReadActionRequest readActionRequest = new ReadActionRequest();
        Class<UserIndexResponse> responseClass = UserIndexResponse.class;
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(responseClass, protobufRequest).setPath("2003").setMethod("1.0")
                .setForceRefresh().setSkipError().setServiceName("Business_ProtobufRequest")
                .setCallback(new UserIndexResponseConverter(callback))
                .setRequestName("http://api.service.example/user").setParam(readActionRequest)
                .setBase(RequestBaseFactory.getInstance().createBase(protobufRequest)).send();
    }

    /**
     * 获取uid失败
     */
    @Override
    public final void onFailure() {
        Logger.debug("GetUserIndexDataRequestHelper", "uidError() | uid error");
        // Reports failure to the callback through CallbackUtils with a fixed code, an empty
        // description and a time of -1.
        CallbackUtils.notifyListener(this.callback, "300004", "", -1L);

    }

}
