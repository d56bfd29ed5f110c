/*
 * Implements the xiaomi InterstitialCallback by forwarding each event to the owning InterstitialAd
 * under the name "xiaomi". Load and failure results both carry the XiaomiInterstitial passed in, a
 * click carries none, and dismissal calls notifyReady.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.xiaomi.interstitial.InterstitialCallback;
import com.veldaro.sdk.ad.xiaomi.interstitial.XiaomiInterstitial;

final class XiaomiAdListener implements InterstitialCallback {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;

    XiaomiAdListener(InterstitialAd sink, int id, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public void onLoaded(XiaomiInterstitial ad) {
        sink.onPlatformLoaded(new AdResult(id, "xiaomi", ad, requestTime, adSlot));
    }

    @Override
    public void onFailed(XiaomiInterstitial ad, String error) {
        // Unlike the native listeners, a failure keeps the ad object in the result, and the error
        // string is passed on without a fallback.
        sink.onPlatformLoadFailed(new AdResult(id, "xiaomi", ad, requestTime, adSlot), error);
    }

    @Override
    public void onClick() {
        sink.onPlatformClicked(new AdResult(id, "xiaomi", null, requestTime, adSlot));
    }

    @Override
    public void onDismiss() {
        sink.notifyReady();
    }
}
