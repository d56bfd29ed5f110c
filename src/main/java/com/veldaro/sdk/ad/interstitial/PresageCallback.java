/*
 * Callback object for a presage interstitial request. At construction it keeps the owning
 * InterstitialAd, the request id, request time and slot, and the PresageInterstitial instance it
 * was created for.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdSlot;

import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

/**
 * 预言家广告回调
 */
final class PresageCallback implements PresageInterstitialCallback {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;
    final PresageInterstitial interstitial;

    PresageCallback(InterstitialAd sink, int id, long requestTime, AdSlot adSlot, PresageInterstitial interstitial) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
        this.interstitial = interstitial;
    }

}
