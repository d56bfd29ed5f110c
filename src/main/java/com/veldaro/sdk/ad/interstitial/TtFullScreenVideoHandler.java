/*
 * Proxy handler for the tt full-screen video load callbacks, used as an interstitial under the
 * name "tt_video_interstitial". A load error reports failure with the second argument as the
 * message. A successful load first reports the ad to the owning InterstitialAd, then attaches a
 * TtVideoInteractionHandler-backed listener that reads this handler's sink, id, request time and
 * slot.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 穿山甲全屏视频广告加载监听处理
 */
final class TtFullScreenVideoHandler implements InvocationHandler {
    final InterstitialAd sink;
    final int id;
    final long requestTime;
    final AdSlot adSlot;

    TtFullScreenVideoHandler(InterstitialAd sink, int id, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onError":
                sink.onPlatformLoadFailed(new AdResult(id, "tt_video_interstitial", null, requestTime, adSlot), (String) args[1]);
                break;
            case "onFullScreenVideoAdLoad":
                sink.onPlatformLoaded(new AdResult(id, "tt_video_interstitial", args[0], requestTime, adSlot));
                // The listener interface is loaded by name at runtime, and the setter is found on
                // the ad's runtime class with that interface as its parameter type.
                Class ADInteractionListenerClazz = ReflectUtils.loadClass("Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRURnVsbFNjcmVlblZpZGVvQWQkRnVsbFNjcmVlblZpZGVvQWRJbnRlcmFjdGlvbkxpc3RlbmVy");
                Method setFullScreenVideoAdInteractionListener = ReflectUtils.findMethod(args[0].getClass(), "setFullScreenVideoAdInteractionListener", ADInteractionListenerClazz);
                ReflectUtils.invokeMethod(args[0], setFullScreenVideoAdInteractionListener, ReflectUtils.newProxy(ADInteractionListenerClazz, new TtVideoInteractionHandler(this)));
                break;
            default:
        }
        return null;
    }
}
