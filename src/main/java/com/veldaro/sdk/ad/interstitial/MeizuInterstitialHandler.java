/*
 * Proxy handler that translates the meizu interstitial's callbacks, matched by method name, into
 * calls on the owning InterstitialAd. Ready and failure results carry the meizu ad object captured
 * at construction, and clicks carry none. A close calls notifyReady, and every other method is
 * ignored with a null return.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 魅族广告监听
 */
final class MeizuInterstitialHandler implements InvocationHandler {
    final InterstitialAd sink;
    final int id;
    final Object meizuAd;
    final long requestTime;
    final AdSlot adSlot;

    MeizuInterstitialHandler(InterstitialAd sink, int id, Object meizuAd, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.meizuAd = meizuAd;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onInterstitialAdReady":
                sink.onPlatformLoaded(new AdResult(id, "meizu", meizuAd, requestTime, adSlot));
                break;
            case "onInterstitialAdClick":
                sink.onPlatformClicked(new AdResult(id, "meizu", null, requestTime, adSlot));
                break;
            case "onInterstitialAdFailed":
                // The first argument is cast to String as the error; a null argument becomes "no
                // fill.".
                sink.onPlatformLoadFailed(new AdResult(id, "meizu", meizuAd, requestTime, adSlot), args[0] == null ? "no fill." : (String) args[0]);
                break;
            case "onInterstitialAdClose":
                sink.notifyReady();
                break;
            default:
        }
        return null;
    }
}
