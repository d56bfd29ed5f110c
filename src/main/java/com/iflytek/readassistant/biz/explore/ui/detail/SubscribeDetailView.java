package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.route.content.SubscribeInfo;

/**
 * Lets the detail presenter switch screen states without holding the activity.
 */
public interface SubscribeDetailView {

    /**
     * 展示内容
     */
    void showContent();

    /**
     * 刷新公众号标志
     *
     * @param subscribeInfo
     */

    void updateSubscribeInfo(SubscribeInfo subscribeInfo);

    /**
     * 展示错误
     *
     * @param isRetryCancel 是否可以重试
     * @param errorMessage  错误信息
     */

    void showError(boolean isRetryCancel, String errorMessage);

    /**
     * 展示网络错误
     */
    void showNetworkError();

}
