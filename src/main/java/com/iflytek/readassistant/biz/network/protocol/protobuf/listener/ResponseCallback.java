package com.iflytek.readassistant.biz.network.protocol.protobuf.listener;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;

/**
 * Result callback of a BaseRequest, under the name the listen-folder requests use.
 */
public interface ResponseCallback extends RequestCallback<Object> {
}
