package com.veldaro.sdk.ad.listener;

import com.veldaro.sdk.ad.BaseAd;

public interface AdStateListener {
    void onAdFilled(BaseAd ad, String slotId);
    void onAdFailed(BaseAd ad, String slotId, String errorMessage);
    void onAdClicked(BaseAd ad, String slotId);
}
