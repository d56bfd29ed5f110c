/*
 * Dynamic-proxy handler that turns reflective gdt interstitial callbacks into calls on the owning
 * InterstitialAd, choosing the action by method name alone. Load success and failure report the
 * gdt ad object captured at construction, and clicks report no ad. A close skips notifyReady and
 * sends a closed event for the sink's slot id straight to the sink's listener. Exposure, opened,
 * left-application and unknown methods are ignored, and the handler returns null.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class GdtHandler implements InvocationHandler {
    final InterstitialAd sink;
    final int id;
    final Object gdtAd;
    final long requestTime;
    final AdSlot adSlot;

    GdtHandler(InterstitialAd sink, int id, Object gdtAd, long requestTime, AdSlot adSlot) {
        this.sink = sink;
        this.id = id;
        this.gdtAd = gdtAd;
        this.requestTime = requestTime;
        this.adSlot = adSlot;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onADReceive":
                sink.onPlatformLoaded(new AdResult(id, "gdt", gdtAd, requestTime, adSlot));
                break;
            case "onNoAD":
                // The error message comes from calling getErrorMsg on the first argument; a null
                // result is replaced by "no fill.".
                String error = ReflectUtils.invokeStringGetter(args, 0, "getErrorMsg");
                sink.onPlatformLoadFailed(new AdResult(id, "gdt", gdtAd, requestTime, adSlot), error == null ? "no fill." : error);
                break;
            case "onADClicked":
                sink.onPlatformClicked(new AdResult(id, "gdt", null, requestTime, adSlot));
                break;
            case "onADClosed":
                sink.getListener().dispatchClosed(sink.getSlotId());
                break;
            case "onADExposure":
                break;
            case "onADLeftApplication":
                break;
            case "onADOpened":
                break;
            default:
        }
        return null;
    }
}
