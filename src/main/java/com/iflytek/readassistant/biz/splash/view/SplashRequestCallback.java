/*
 * Runs the splash-list fetch once SyncStarter reports back. On success it builds and sends an
 * asynchronous protobuf request, whose response is handled by SplashResponseCallback wrapping the
 * stored Callback. On failure it sends no request and reports an error code to that Callback
 * instead.
 */
package com.iflytek.readassistant.biz.splash.view;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufConverter;
import com.iflytek.readassistant.dependency.base.request.CommonParamsFactory;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SplashListResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 开屏页请求回调
 *
 */
final class SplashRequestCallback implements SyncListener {
    final SplashRequest request;
    final Callback callback;

    SplashRequestCallback(SplashRequest request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.debug("SplashRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;

        // 请求参数
        ReadActionRequest params = new ReadActionRequest();
        Class<SplashListResponse> responseClass = SplashListResponse.class;
        // The same converter serves the request builder and the common base parameters attached to
        // the request.
        ProtobufConverter converter = new ProtobufConverter();

        // 创建并发送异步网络请求
        RequestBuilder.newProtoRequest(responseClass, converter)
                .setPath("1015")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new SplashResponseCallback(callback))
                .setRequestName("https://api.audioreader.example/article")
                .setParam(params)
                .setBase(CommonParamsFactory.getInstance().create(converter))
                .send();
    }

    @Override
    public void onFailure() {
        Logger.debug("SplashRequestHelper", "uidError() | uid error");
        // The callback gets the error code with an empty description and uid -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
