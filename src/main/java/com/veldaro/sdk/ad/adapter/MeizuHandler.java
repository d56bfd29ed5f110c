/*
 * Bridges a proxied listener's callbacks to the VideoAd manager by method name, building AdResult
 * objects tagged "meizu" with no ad object attached. Ready and failed callbacks map to load
 * success and load failure. Play-complete calls notifyReady before reporting
 * AD_EVENT_VIDEO_COMPLETE for the slot's placement id. Play-failed skips the manager's own
 * handling and goes straight to the lifecycle listener obtained from it.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Meizu video-ad listener — onVideoAdReady / Failed / PlayFailed /
 * PlayComplete fan-out into manager events.
 */
final class MeizuHandler implements InvocationHandler {

    final VideoAd manager;
    final int adType;
    final long startTime;
    final AdSlot adSlot;

    MeizuHandler(VideoAd manager, int adType, long startTime, AdSlot adSlot) {
        this.manager = manager;
        this.adType = adType;
        this.startTime = startTime;
        this.adSlot = adSlot;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onVideoAdFailed":
                manager.onPlatformLoadFailed(
                        new AdResult(adType, "meizu", null, startTime, adSlot),
                        objArray[0] == null ? "no fill." : (String) objArray[0]);
                break;
            case "onVideoAdPlayComplete":
                manager.notifyReady();
                manager.reportEvent("meizu", adSlot.getPlacementId(),
                        AdEvent.AD_EVENT_VIDEO_COMPLETE);
                break;
            case "onVideoAdPlayFailed":
                // The lifecycle listener is read from the manager at call time, and the raw first
                // argument is passed through, null included.
                manager.getListener().getLifecycleListener().onAdShowFailed((String) objArray[0]);
                break;
            case "onVideoAdReady":
                manager.onPlatformLoaded(
                        new AdResult(adType, "meizu", null, startTime, adSlot));
                break;
            default:
                break;
        }
        return null;
    }
}
