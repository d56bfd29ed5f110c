package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.content.SubscribeInfo;

import java.util.List;

/**
 * 获取用户订阅结果监听
 * 
 */
public interface GetUserSubscribeListener
{

    /**
     * 获取订阅成功回调
     * 
     * @param subscribeInfos 订阅集合
     * @param mShowLoadMore 是否支持上拉加载更多
     */
    void onSuccess(List<SubscribeInfo> subscribeInfos, boolean mShowLoadMore);

    /**
     * 获取订阅失败回调
     * 
     * @param errorCode 错误码
     * @param requestId requestId 请求ID
     */
    public void onError(String errorCode, long requestId);
}
