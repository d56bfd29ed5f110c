package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.content.SubscribeInfo;

import java.util.List;

/**
 * 获取默认订阅结果监听
 * 
 */
public interface GetSubscribeListener
{

    /**
     * 获取订阅成功回调
     * 
     * @param subscribeInfos 默认订阅集合
     * @param requestId requestId 请求ID
     */
    void onSuccess(List<SubscribeInfo> subscribeInfos, boolean mShowLoadMore,
			long requestId);

    /**
     * 获取订阅失败回调
     * 
     * @param errorCode 错误码
     * @param requestId requestId 请求ID
     */
    public void onError(String errorCode, long requestId);
}
