package com.veldaro.sdk.ad.listener;

import com.veldaro.sdk.ad.BaseAd;

public interface AdStateListener {
    void onAdError(BaseAd ad, String data);
    void onAdDataReady(BaseAd ad, String data, String platformName);
    void onAdFinish(BaseAd ad, String data);
}
