package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils2;
import com.iflytek.readassistant.dependency.base.request.RequestParamsProvider;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastRequest;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.i.request.RequestBuilder;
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

    /**
     * Runs only after the sync started by SyncStarter reports success, so no request goes out
     * before that.
     */
    @Override
    public final void onSuccess() {
        Logger.d("GetForecastRequestHelper", "sendActionRequest() | uid success");
        ForecastRequest request = new ForecastRequest();
        // An empty code or type leaves that request field at its default value.
        if (!StringUtils.isEmpty(code)) {
            request.code = code;
        }
        if (!StringUtils.isEmpty(type)) {
            request.type = type;
        }
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // Command "2009", version "1.0": the reply is parsed as ForecastResponse and passed to the
        // converter, which reports to the callback.
        RequestBuilder.create(ForecastResponse.class, protobufRequest).setCommand("2009").setVersion("1.0")
                .setDefaultConfig().setDefaultHeaders().setTag("Business_ProtobufRequest")
                .setListener(new ForecastResponseConverter(callback))
                .setUrl("http://api.voicereader.example/kting/user").setBody(request)
                .setRequestParams(RequestParamsProvider.getInstance().createParams(protobufRequest)).send();
    }

    /**
     * A failed sync sends no request; the callback gets error "300004" with an empty description
     * and session -1.
     */
    @Override
    public final void onFailure() {
        Logger.d("GetForecastRequestHelper", "uidError() | uid error");
        CallbackUtils2.notifyListener(callback, "300004", "", -1L);
    }
}
