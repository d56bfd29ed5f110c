/*
 * Acts as the listener for the user id sync started by WeatherDataModel and sends the forecast
 * protobuf request once that sync succeeds. On success it copies a non-empty code and type into a
 * ReadActionRequest. It then builds a forced-refresh request whose reply ForecastResponseConverter
 * turns into a forecast list, and sends it with the shared base parameters. On failure it notifies
 * the callback with error 300004 and session id -1, with no network call.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestParamsProvider;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取 UID 成功后发送天气预报请求
 */
final class ForecastRequestHelper implements SyncListener {

    final ForecastRequestContext requestContext;
    final String code;
    final String type;
    final Callback callback;

    ForecastRequestHelper(ForecastRequestContext requestContext, String code, String type, Callback callback) {
        this.requestContext = requestContext;
        this.code = code;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetForecastRequestHelper", "sendActionRequest() | uid success");
        ReadActionRequest request = new ReadActionRequest();
        // An empty code or type leaves that field at whatever value the generated request holds by
        // default.
        if (!StringUtils.isEmpty(code)) {
            request.code = code;
        }
        if (!StringUtils.isEmpty(type)) {
            request.type = type;
        }
        // The same ProtobufRequest goes to both the builder and createParams, so the base
        // parameters are built for the request actually sent.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(ForecastResponse.class, protobufRequest).setPath("2009").setMethod("1.0")
                .setForceRefresh().setSkipError().setServiceName("Business_ProtobufRequest")
                .setCallback(new ForecastResponseConverter(callback))
                .setRequestName("http://api.voicereader.example/kting/user").setParam(request)
                .setBase(RequestParamsProvider.getInstance().createParams(protobufRequest)).send();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetForecastRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
