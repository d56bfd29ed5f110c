/*
 * Defines the cloud request for the user's subscription list. It passes null as its request
 * parameter and decodes the reply bytes as a SubscribeListResponse for the given listener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.net.BaseProtoRequest;
import com.iflytek.readassistant.biz.net.proto.handler.listener.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeListResponse;

/**
 * 获取用户订阅列表请求对象，用于向云端请求数据
 */
public final class SubscribeListRequest extends BaseProtoRequest {

    @Override
    protected final Object parseResponse(byte[] body) throws java.io.IOException {
        // An IOException from decoding is not caught here and goes up to the base request.
        return SubscribeListResponse.parseFrom(body);
    }

    /**
     * 构造新的获取用户订阅列表请求对象
     *
     * @param context  上下文
     * @param listener 应答监听
     */
    public SubscribeListRequest(Context context, ResponseListener listener) {
        super(context, null, "http://api.reading.example/kting/subscribe", listener);
    }

    @Override
    protected final String getCmd() {
        // This command value marks the list request, next to 7006 for subscription details.
        return "7003";
    }

}
