package com.iflytek.readassistant.biz.splash.view;

/**
 * 开屏页视图事件监听器
 *
 */
public interface SplashViewListener {
    /**
     * 开屏图点击事件
     */
    void onAdsClick();

    /**
     * 跳过点击事件
     */
    void onSkipClick();

    /**
     * 开屏页图片显示完成事件
     */
    void onAdsShowComplete();
}
