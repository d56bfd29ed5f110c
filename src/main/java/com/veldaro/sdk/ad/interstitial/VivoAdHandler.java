/*
 * Proxy handler that maps vivo interstitial callbacks by method name onto the owning
 * InterstitialAd. It holds no ad object of its own; on ready it reports the sink's vivoAd field,
 * so that field has to hold the ad before the callback arrives. Clicks and failures report no ad,
 * and a close calls notifyReady.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class VivoAdHandler implements InvocationHandler {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;

    VivoAdHandler(InterstitialAd sink, int id, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdReady":
                sink.onPlatformLoaded(new AdResult(id, "vivo", sink.vivoAd, requestTime, adSlot));
                break;
            case "onAdFailed":
                // The message comes from getErrorMsg on the first argument, or "no fill." when
                // that is null.
                String error = ReflectUtils.invokeStringGetter(args, 0, "getErrorMsg");
                sink.onPlatformLoadFailed(new AdResult(id, "vivo", null, requestTime, adSlot), error == null ? "no fill." : error);
                break;
            case "onAdClick":
                sink.onPlatformClicked(new AdResult(id, "vivo", null, requestTime, adSlot));
                break;
            case "onAdClosed":
                sink.notifyReady();
                break;
            default:
        }
        return null;
    }
}
