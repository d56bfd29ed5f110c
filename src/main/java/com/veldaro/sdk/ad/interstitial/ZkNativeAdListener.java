/*
 * Forwards native ad load, failure and click events for a zk_native interstitial request to the
 * owning InterstitialAd. Each event is wrapped in an AdResult with the id, request time and slot
 * given at construction.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.NativeListener;

final class ZkNativeAdListener implements NativeListener {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;

    ZkNativeAdListener(InterstitialAd sink, int id, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public void onAdLoaded(NativeBase ad) {
        sink.onPlatformLoaded(new AdResult(id, "zk_native", ad, requestTime, adSlot));
    }

    @Override
    public void onAdFailed(NativeBase ad, String error) {
        // A failure reports null as the ad and passes the error text through unchanged, even when
        // it is null.
        sink.onPlatformLoadFailed(new AdResult(id, "zk_native", null, requestTime, adSlot), error);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onClick() {
        sink.onPlatformClicked(new AdResult(id, "zk_native", null, requestTime, adSlot));
    }

}
