/*
 * Handles the init-phase callback and chains into the load step. On onSuccess it loads a callback
 * interface by an encoded class name and finds loadAd(String, callback) on adClass. It then
 * invokes loadAd with adClass as the target, the placement, and a proxy backed by
 * VungleLoadCallbackHandler. On onError no load is attempted, and the manager gets a "no fill."
 * failure at once. The load outcome therefore arrives later through VungleLoadCallbackHandler,
 * which reads this handler's fields.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Vungle init callback: on success requests {@code loadAd} for the placement,
 * on error reports no fill to the manager.
 */
final class VungleLoadHandler implements InvocationHandler {

    final VideoAd manager;
    final Class adClass;
    final String placement;
    final int adType;
    final long startTime;
    final AdSlot adSlot;

    VungleLoadHandler(VideoAd manager, Class adClass, String placement,
                      int adType, long startTime, AdSlot adSlot) {
        this.manager = manager;
        this.adClass = adClass;
        this.placement = placement;
        this.adType = adType;
        this.startTime = startTime;
        this.adSlot = adSlot;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onSuccess":
                Class loadCallbackClass = ReflectUtils.loadClass(
                        "Y29tLnZ1bmdsZS53YXJyZW4uTG9hZEFkQ2FsbGJhY2s=");
                Method loadAdMethod = ReflectUtils.findMethod(adClass,
                        "loadAd", String.class, loadCallbackClass);
                // Passing this to the callback handler makes the load result reach the same
                // manager with this handler's ad type, start time and slot.
                ReflectUtils.invokeMethod(adClass, loadAdMethod, placement,
                        ReflectUtils.newProxy(loadCallbackClass,
                                new VungleLoadCallbackHandler(this)));
                break;
            case "onError":
                // The init error's arguments are ignored, so this failure always reads "no fill.".
                manager.onPlatformLoadFailed(
                        new AdResult(adType, "vungle", null, startTime, adSlot),
                        "no fill.");
                break;
            default:
                break;
        }
        return null;
    }
}
