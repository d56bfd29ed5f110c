/*
 * Serves as the InvocationHandler behind a dynamic proxy for a platform banner listener, and
 * dispatches each call by method name to the owning banner under the key "gdt". A no-ad call
 * reports a failure, with the message read through getErrorMsg on the first argument. The receive
 * call reports success with the view given at construction, and a click is reported without the
 * ad. Unmatched names are ignored, and every call returns null.
 */
package com.veldaro.sdk.ad.banner;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class GdtInvocationHandler implements InvocationHandler {
    final BannerAd owner;
    final int slotIndex;
    final long requestId;
    final AdSlot slot;
    final Object adView;
    // set once the first receive callback has been reported
    boolean loaded = false;

    GdtInvocationHandler(BannerAd owner, int slotIndex, long requestId, AdSlot slot, Object adView) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.requestId = requestId;
        this.slot = slot;
        this.adView = adView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onNoAD":
                owner.onPlatformLoadFailed(new AdResult(slotIndex, "gdt", null, requestId, slot),
                        ReflectUtils.invokeStringGetter(args, 0, "getErrorMsg"));
                break;
            case "onADReceiv":
                // Only the first receive callback is reported, so the banner sees at most one
                // success from this handler even if the platform calls it again.
                if (!loaded) {
                    loaded = true;
                    owner.onPlatformLoaded(new AdResult(slotIndex, "gdt", adView, requestId, slot));
                }
                break;
            case "onADClicked":
                owner.onPlatformClicked(new AdResult(slotIndex, "gdt", null, requestId, slot));
                break;
            default:
        }
        return null;
    }
}
