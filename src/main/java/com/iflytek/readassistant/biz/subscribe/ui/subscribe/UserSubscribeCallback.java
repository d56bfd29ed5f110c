package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.content.SubscribeInfo;

/**
 * 用户订阅回调类
 */
public interface UserSubscribeCallback {

    /**
     * 获取用户订阅成功
     *
     * @param subscribeInfo 用户订阅信息
     */
    void onSuccess(SubscribeInfo subscribeInfo);

    /**
     * 获取用户订阅失败
     *
     * @param errorCode 错误码
     */
    void onError(String errorCode);

}
