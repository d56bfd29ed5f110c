package com.veldaro.sdk.ad.listener;

public interface AdLifecycleListener {
    void onStart();
    void onStartWith(String platform);
    void onEnd();
    void onEndWith(String platform);
    void onClose();
}
