package com.iflytek.readassistant.biz.request.net.base.listener;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;

/**
 * Result callback of a BaseRequest, under the name the global config and web analysis requests use.
 */
public interface ResponseListener extends RequestCallback<Object> {
}
