/*
 * Receives callbacks from a dynamic proxy and turns each recognised method name into a call on the
 * VideoAd manager. Every AdResult it builds is tagged "admob" and carries the stored ad type,
 * start time and slot. A load failure or a left-application callback sends a result with no ad
 * object. A loaded callback attaches the stored adObject, and a closed callback only calls
 * notifyReady. Names that match no case fall through the switch and do nothing.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * AdMob rewarded video listener bridge.  Maps onRewardedVideoAdLoaded /
 * FailedToLoad / Closed / LeftApplication to manager events.
 */
final class AdMobHandler implements InvocationHandler {

    final VideoAd manager;
    final int adType;
    final Object adObject;
    final long startTime;
    final AdSlot adSlot;

    AdMobHandler(VideoAd manager, int adType, Object adObject,
                 long startTime, AdSlot adSlot) {
        this.manager = manager;
        this.adType = adType;
        this.adObject = adObject;
        this.startTime = startTime;
        this.adSlot = adSlot;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onRewardedVideoAdFailedToLoad":
                manager.onPlatformLoadFailed(
                        new AdResult(adType, "admob", null, startTime, adSlot),
                        "admob errorCode: " + objArray[0]);
                break;
            case "onRewardedVideoAdLeftApplication":
                manager.onPlatformClicked(
                        new AdResult(adType, "admob", null, startTime, adSlot));
                break;
            case "onRewardedVideoAdLoaded":
                manager.onPlatformLoaded(
                        new AdResult(adType, "admob", adObject, startTime, adSlot));
                break;
            case "onRewardedVideoAdClosed":
                manager.notifyReady();
                break;
        }
        // Every path returns null, which the proxy hands back as the result of a void callback.
        return null;
    }
}
