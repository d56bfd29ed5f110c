/*
 * Handles load-phase callbacks from a reflective proxy. onError reports a load failure, and
 * onRewardVideoAdLoad reports success with the loaded ad as the AdResult object. After a
 * successful load it loads a listener interface by an encoded class name and creates a proxy for
 * it backed by a new TtInteractionHandler, which shares this handler's fields. It then installs
 * that proxy on the loaded ad through setRewardAdInteractionListener.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * TT load-phase callback — reports load success / failure and then
 * wires the per-ad TtInteractionHandler so click / complete events feed
 * back through the manager.
 */
final class TtRewardHandler implements InvocationHandler {

    final VideoAd manager;
    final int adType;
    final long startTime;
    final AdSlot adSlot;
    final String placement;

    TtRewardHandler(VideoAd manager, int adType, long startTime,
                    AdSlot adSlot, String placement) {
        this.manager = manager;
        this.adType = adType;
        this.startTime = startTime;
        this.adSlot = adSlot;
        this.placement = placement;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onError":
                manager.onPlatformLoadFailed(
                        new AdResult(adType, "tt", null, startTime, adSlot),
                        (String) objArray[1]);
                break;
            case "onRewardVideoAdLoad":
                // onPlatformLoaded runs before the interaction listener is attached, so the
                // manager has already seen the load if the reflective wiring below throws.
                manager.onPlatformLoaded(
                        new AdResult(adType, "tt", objArray[0], startTime, adSlot));
                Class listenerClass = ReflectUtils.loadClass(
                        "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUUmV3YXJkVmlkZW9BZCRSZXdhcmRBZEludGVyYWN0aW9uTGlzdGVuZXI=");
                // The setter is looked up on the runtime class of the loaded ad, with the loaded
                // listener class as its parameter type.
                Method setListenerMethod = ReflectUtils.findMethod(objArray[0].getClass(),
                        "setRewardAdInteractionListener",
                        listenerClass);
                // Passing this lets the interaction handler's click and complete events reuse this
                // handler's manager, ad type, start time, slot and placement.
                ReflectUtils.invokeMethod(objArray[0], setListenerMethod,
                        ReflectUtils.newProxy(listenerClass,
                                new TtInteractionHandler(this)));
                break;
            default:
                break;
        }
        return null;
    }
}
