package com.iflytek.readassistant.biz.splash.controller;

/**
 * 开屏页完成监听器
 *
 */
public interface SplashFinishListener {
    /**
     * 开屏页结束事件
     */
    void onSplashFinished();
}
