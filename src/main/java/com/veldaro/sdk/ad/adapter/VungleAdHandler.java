/*
 * Turns two reflective load callbacks into VideoAd manager calls with results tagged "vungle" and
 * no ad object. onAdLoad is a load success and onError is a load failure. Any other callback name
 * does nothing and returns null.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Vungle load callback: reports {@code onAdLoad} as loaded and
 * {@code onError} as a load failure to the manager.
 */
final class VungleAdHandler implements InvocationHandler {

    final VideoAd manager;
    final int adType;
    final long startTime;
    final AdSlot adSlot;

    VungleAdHandler(VideoAd manager, int adType, long startTime, AdSlot adSlot) {
        this.manager = manager;
        this.adType = adType;
        this.startTime = startTime;
        this.adSlot = adSlot;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onAdLoad":
                manager.onPlatformLoaded(
                        new AdResult(adType, "vungle", null, startTime, adSlot));
                break;
            case "onError":
                // The error arrives as the second argument. A null Throwable gives "no fill.";
                // otherwise its getMessage() result is used.
                Throwable e = (Throwable) objArray[1];
                manager.onPlatformLoadFailed(
                        new AdResult(adType, "vungle", null, startTime, adSlot),
                        e == null ? "no fill." : e.getMessage());
                break;
            default:
                break;
        }
        return null;
    }
}
