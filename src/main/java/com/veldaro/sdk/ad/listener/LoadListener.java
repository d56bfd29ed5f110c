package com.veldaro.sdk.ad.listener;

public interface LoadListener {
    void onEvent(String data);
    void onEventWith(String data, String platform);
    void onSuccess(String data);
    void onFailure(String data);
}
