/*
 * Starts one global configuration request, using the app context and a freshly built request
 * parameter. The listener set here is passed into a response helper.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * 向服务端请求全局配置信息
 *
 */
public final class GlobalConfigFetcher {
    private GlobalConfigListener listener;

    public final void setListener(GlobalConfigListener listener) {
        this.listener = listener;
    }

    /**
     * 具体的请求方法，返回请求的SessionID
     *
     * @return 请求的SessionID
     */
    public final long requestConfig() {
        ReadActionRequest param = new ReadActionRequest();
        // Call setListener first: the listener is captured at this point, so a later change does
        // not reach a request already sent.
        GlobalConfigRequest request = new GlobalConfigRequest(ReadAssistantApp.getAppContext(), param,
                new GlobalConfigResponseHelper(listener));
        return request.sendRequest();
    }

}
