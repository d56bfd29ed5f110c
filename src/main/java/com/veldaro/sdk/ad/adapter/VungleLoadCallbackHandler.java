/*
 * Reports the outcome of the load started by VungleLoadHandler, reading the manager, ad type,
 * start time and slot from that handler. onAdLoad becomes a load success and onError a load
 * failure, both tagged "vungle" with no ad object.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Vungle {@code loadAd} callback: reports the load result to the manager.
 */
final class VungleLoadCallbackHandler implements InvocationHandler {

    final VungleLoadHandler handler;

    VungleLoadCallbackHandler(VungleLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onAdLoad":
                handler.manager.onPlatformLoaded(
                        new AdResult(handler.adType, "vungle", null, handler.startTime, handler.adSlot));
                break;
            case "onError":
                // The second argument holds the error; when it is null the failure message falls
                // back to "no fill.".
                Throwable e = (Throwable) objArray[1];
                handler.manager.onPlatformLoadFailed(
                        new AdResult(handler.adType, "vungle", null, handler.startTime, handler.adSlot),
                        e == null ? "no fill." : e.getMessage());
                break;
            default:
                break;
        }
        return null;
    }
}
