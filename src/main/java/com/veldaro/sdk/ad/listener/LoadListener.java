package com.veldaro.sdk.ad.listener;

public interface LoadListener {
    void onAdFilled(String slotId);
    void onAdFailed(String slotId, String errorMessage);
    void onAdClosed(String slotId);
    void onAdClicked(String slotId);
}
