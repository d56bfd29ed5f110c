/*
 * Proxy handler for tt interaction ad load callbacks under the name "tt". onError reports a failed
 * load with the second argument as the message. onInteractionAdLoad reports the first argument as
 * the loaded ad, then registers a TtInteractionListener proxy on it that reuses this handler's
 * sink, id, request time and slot.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TtInteractionHandler implements InvocationHandler {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;

    TtInteractionHandler(InterstitialAd sink, int id, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onError":
                // The error text is cast directly from the second argument, with no "no fill."
                // fallback.
                sink.onPlatformLoadFailed(new AdResult(id, "tt", null, requestTime, adSlot), (String) args[1]);
                break;
            case "onInteractionAdLoad":
                sink.onPlatformLoaded(new AdResult(id, "tt", args[0], requestTime, adSlot));
                Class ADInteractionListenerClazz = ReflectUtils.loadClass("");
                Method setInteractionAdListener = ReflectUtils.findMethod(args[0].getClass(), "", ADInteractionListenerClazz);
                ReflectUtils.invokeMethod(args[0], setInteractionAdListener, ReflectUtils.newProxy(ADInteractionListenerClazz, new TtInteractionListener(this)));
                break;
            default:
        }
        return null;
    }
}
