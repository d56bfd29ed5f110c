/*
 * Proxy handler that maps oppo interstitial callbacks by method name onto the owning
 * InterstitialAd. Ready and failure report the oppo ad object captured at construction, a click
 * reports no ad, and a close calls notifyReady. Unmatched methods fall through to the default case
 * and return null.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class OppoAdHandler implements InvocationHandler {
    final InterstitialAd sink;

    final int id;
    final Object oppoAd;
    final long requestTime;
    final AdSlot adSlot;

    OppoAdHandler(InterstitialAd sink, int id, Object oppoAd, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.oppoAd = oppoAd;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdReady":
                sink.onPlatformLoaded(new AdResult(id, "oppo", oppoAd, requestTime, adSlot));
                break;
            case "onAdClose":
                sink.notifyReady();
                break;
            case "onAdFailed":
                // The first argument is cast to String as the error text; a null argument becomes
                // "no fill.".
                sink.onPlatformLoadFailed(new AdResult(id, "oppo", oppoAd, requestTime, adSlot), args[0] == null ? "no fill." : (String) args[0]);
                break;
            case "onAdClick":
                sink.onPlatformClicked(new AdResult(id, "oppo", null, requestTime, adSlot));
                break;
            default:
        }
        return null;
    }
}
