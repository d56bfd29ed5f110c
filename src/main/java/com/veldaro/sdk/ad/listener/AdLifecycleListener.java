package com.veldaro.sdk.ad.listener;

public interface AdLifecycleListener {
    void onAdFilled();
    void onAdFailed(String errorMessage);
    void onAdClosed();
    void onAdShowFailed(String errorMessage);
    void onAdClicked();
}
