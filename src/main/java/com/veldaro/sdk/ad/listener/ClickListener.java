package com.veldaro.sdk.ad.listener;

public interface ClickListener {
    void onAdClosed(String slotId);
    void onAdFailed(String slotId, String errorMessage);
    void onAdShown(String slotId);
    void onAdClicked(String slotId);
}
