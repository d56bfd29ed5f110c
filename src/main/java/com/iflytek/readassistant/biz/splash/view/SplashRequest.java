package com.iflytek.readassistant.biz.splash.view;

/**
 * 开屏页请求
 *
 */
public final class SplashRequest {
}
