/*
 * Defines the cloud request for subscription details. The given ReadActionRequest is sent as the
 * parameter, and the reply bytes are decoded as a SubscribeDetailResponse.
 * UserSubscribeRequestHelper fills only the subscription name before sending.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.net.BaseProtoRequest;
import com.iflytek.readassistant.biz.net.proto.handler.listener.ResponseListener;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeDetailResponse;

/**
 * 订阅详情请求
 */
public final class SubscribeRequest extends BaseProtoRequest {

    @Override
    protected final Object parseResponse(byte[] body) throws java.io.IOException {
        return SubscribeDetailResponse.parseFrom(body);
    }

    /**
     * 构造订阅详情请求对象
     *
     * @param context  上下文
     * @param request  请求参数
     * @param listener 应答监听
     */
    public SubscribeRequest(Context context, ReadActionRequest request, ResponseListener listener) {
        super(context, request, "http://api.reading.example/kting/subscribe", listener);
    }

    @Override
    protected final String getCmd() {
        // Command value 7006. It shares its request name with the list request, which uses 7003.
        return "7006";
    }

}
