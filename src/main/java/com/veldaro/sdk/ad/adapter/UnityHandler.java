/*
 * Routes reflective listener callbacks to the VideoAd manager with AdResults tagged "unity" and no
 * ad object. Ready and error callbacks count only when their first argument equals the stored
 * placement, ignoring case. Events for other placements are therefore ignored. Click maps to a
 * platform click, and finish reports AD_EVENT_VIDEO_COMPLETE for the slot's placement id before
 * calling notifyReady.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Unity ads listener bridge — onUnityAdsClick / Ready / Finish / Error.
 */
final class UnityHandler implements InvocationHandler {

    final VideoAd manager;
    final int adType;
    final long startTime;
    final AdSlot adSlot;
    final String placement;

    UnityHandler(VideoAd manager, int adType, long startTime,
                 AdSlot adSlot, String placement) {
        this.manager = manager;
        this.adType = adType;
        this.startTime = startTime;
        this.adSlot = adSlot;
        this.placement = placement;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onUnityAdsClick":
                manager.onPlatformClicked(
                        new AdResult(adType, "unity", null, startTime, adSlot));
                break;
            case "onUnityAdsError":
                // The null check comes before the cast and comparison. With a placement of
                // "rewarded", an error for "Rewarded" counts as this slot's failure, while an
                // error for "banner" is dropped.
                if (objArray[0] != null && ((String) objArray[0]).equalsIgnoreCase(placement)) {
                    manager.onPlatformLoadFailed(
                            new AdResult(adType, "unity", null, startTime, adSlot),
                            "no fill.");
                }
                break;
            case "onUnityAdsFinish":
                // Finish is not filtered by placement, so every onUnityAdsFinish call is reported.
                // It uses adSlot.getPlacementId() rather than the stored placement.
                manager.reportEvent("unity", adSlot.getPlacementId(),
                        AdEvent.AD_EVENT_VIDEO_COMPLETE);
                manager.notifyReady();
                break;
            case "onUnityAdsReady":
                // Logging happens before the placement filter, so ready events for other
                // placements are logged too.
                Logger.info("APVideo", "onUnityAdsReady:" + objArray[0]);
                if (objArray[0] != null && ((String) objArray[0]).equalsIgnoreCase(placement)) {
                    manager.onPlatformLoaded(
                            new AdResult(adType, "unity", null, startTime, adSlot));
                }
                break;
            default:
                break;
        }
        return null;
    }
}
