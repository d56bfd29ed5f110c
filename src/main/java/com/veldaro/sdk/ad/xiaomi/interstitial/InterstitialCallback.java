package com.veldaro.sdk.ad.xiaomi.interstitial;

public interface InterstitialCallback {

    void onClick();

    void onLoaded(XiaomiInterstitial ad);

    void onFailed(XiaomiInterstitial ad, String msg);

    void onDismiss();
}
