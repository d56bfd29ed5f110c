/*
 * Proxy handler that maps inmobi interstitial callbacks, by method name, onto the owning
 * InterstitialAd. onAdReceived reports a load only when the ad's isReady returns true, while
 * onAdLoadSucceeded reports it unconditionally; both take the first argument as the ad. A
 * dismissal calls notifyReady.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class InmobiHandler implements InvocationHandler {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;
    /**
     * Class on which isReady is looked up, used only in the onAdReceived branch.
     */
    final Class clazz;

    InmobiHandler(InterstitialAd sink, int id, long requestTime, AdSlot adSlot, Class clazz) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
        this.clazz = clazz;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdReceived":
                Method isReady = ReflectUtils.findMethod(clazz, "isReady");
                // When isReady returns false, this callback reports nothing and the request waits
                // for another callback.
                if ((Boolean) ReflectUtils.invokeMethod(args[0], isReady)) {
                    sink.onPlatformLoaded(new AdResult(id, "inmobi", args[0], requestTime, adSlot));
                }
                break;
            case "onAdLoadSucceeded":
                sink.onPlatformLoaded(new AdResult(id, "inmobi", args[0], requestTime, adSlot));
                break;
            case "onAdLoadFailed":
                // The message is read with getMessage from the second argument; a null result
                // becomes "no fill.".
                String error = ReflectUtils.invokeStringGetter(args, 1, "getMessage");
                sink.onPlatformLoadFailed(new AdResult(id, "inmobi", null, requestTime, adSlot), error == null ? "no fill." : error);
                break;
            case "onAdInteraction":
                sink.onPlatformClicked(new AdResult(id, "inmobi", null, requestTime, adSlot));
                break;
            case "onAdDismissed":
                sink.notifyReady();
                break;
            default:
        }
        return null;
    }
}
