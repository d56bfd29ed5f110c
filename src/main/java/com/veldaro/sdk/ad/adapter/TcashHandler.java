/*
 * Maps four reflective listener callbacks onto the VideoAd manager. Three of them (onAdError,
 * onAdNotAvailable and onAdNotLoaded) produce the same load failure with "no fill.", and
 * onAdLoaded produces a load success. No ad type or start time is kept: each AdResult takes its
 * type from the AdSlot and its time from manager.getRequestTime(). Each result also carries the
 * stored adObject, even on failure.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * TCash listener bridge — reports a load on onAdLoaded and no fill on
 * onAdNotAvailable / onAdNotLoaded / onAdError.
 */
final class TcashHandler implements InvocationHandler {

    final VideoAd manager;
    final AdSlot adSlot;
    final Object adObject;

    TcashHandler(VideoAd manager, AdSlot adSlot, Object adObject) {
        this.manager = manager;
        this.adSlot = adSlot;
        this.adObject = adObject;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        // Callback arguments are never read, so any error detail the platform passes is dropped
        // and every failure reads the same.
        switch (method.getName()) {
            case "onAdError":
                manager.onPlatformLoadFailed(
                        new AdResult(adSlot.getAdType(), "tcash", adObject,
                                manager.getRequestTime(), adSlot),
                        "no fill.");
                break;
            case "onAdLoaded":
                manager.onPlatformLoaded(
                        new AdResult(adSlot.getAdType(), "tcash", adObject,
                                manager.getRequestTime(), adSlot));
                break;
            case "onAdNotAvailable":
                manager.onPlatformLoadFailed(
                        new AdResult(adSlot.getAdType(), "tcash", adObject,
                                manager.getRequestTime(), adSlot),
                        "no fill.");
                break;
            case "onAdNotLoaded":
                manager.onPlatformLoadFailed(
                        new AdResult(adSlot.getAdType(), "tcash", adObject,
                                manager.getRequestTime(), adSlot),
                        "no fill.");
                break;
            default:
                break;
        }
        return null;
    }
}
