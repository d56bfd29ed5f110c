package com.iflytek.readassistant.biz.net.proto.handler.listener;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;

/**
 * Result callback of a BaseProtoRequest, under the name the subscribe requests use.
 */
public interface ResponseListener extends RequestCallback<Object> {
}
