/*
 * Looks up one subscription by name. It wraps the query in a ReadActionRequest, sends a
 * SubscribeRequest and returns its request id. The answer reaches the constructor's callback
 * through UserSubscribeResponseListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取用户订阅的请求帮助类
 */
public final class UserSubscribeRequestHelper {
    /**
     * 订阅信息回调函数
     */
    private UserSubscribeCallback listener;

    /**
     * 构造方法
     *
     * @param userSubscribeCallback 订阅信息回调函数
     */
    public UserSubscribeRequestHelper(UserSubscribeCallback userSubscribeCallback) {
        this.listener = userSubscribeCallback;
    }

    /**
     * 发送订阅请求
     *
     * @param query 订阅名
     * @return 请求id
     */
    public final long sendRequest(String query) {
        Logger.d("GetUserSubscribeRequestHelper", "sendRequest() subscribeName = " + query);
        ReadActionRequest param = new ReadActionRequest();
        // Only subName is set; every other request field is left untouched.
        param.subName = query;
        // A new request and listener are made on every call, each holding the same callback.
        return new com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeRequest(
                ReadAssistantApp.getAppContext(), param,
                new UserSubscribeResponseListener(listener)).sendRequest();
    }

}
