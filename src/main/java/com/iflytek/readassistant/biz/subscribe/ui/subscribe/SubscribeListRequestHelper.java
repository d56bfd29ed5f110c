/*
 * Sends the subscription-list request for a callback fixed at construction and returns the request
 * id. The outcome arrives later through SubscribeListResponseListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;

/**
 * 获取订阅列表的请求帮助类
 */
public final class SubscribeListRequestHelper {
    private SubscribeListCallback listener;

    /**
     * 构造方法
     *
     * @param callback 订阅列表回调
     */
    public SubscribeListRequestHelper(SubscribeListCallback callback) {
        this.listener = callback;
    }

    /**
     * 获取用户订阅信息
     *
     * @return 请求id
     */
    public final long sendRequest() {

        // A new request and listener are made on every call.
        return new SubscribeListRequest(ReadAssistantApp.getAppContext(),
                new SubscribeListResponseListener(listener)).sendRequest();
    }
}
