package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.List;

/**
 * 获取订阅列表回调函数
 */
public interface SubscribeListCallback {

    /**
     * 获取用户订阅信息成功
     *
     * @param subscribeInfoList 订阅信息列表
     */
    void onSuccess(List<SubCategoryInfo> subscribeInfoList);

    /**
     * 获取用户订阅信息失败
     *
     * @param errorCode 错误码
     * @param requestId 请求id
     */
    void onError(String errorCode, long requestId);
}
