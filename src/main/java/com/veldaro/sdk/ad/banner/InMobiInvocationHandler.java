/*
 * Dispatches calls on a dynamic proxy for a platform banner listener to the owning banner under
 * the key "inmobi", matching by method name. A load success passes the first argument along as the
 * ad. A load failure takes its message from getMessage on the second argument, and an interaction
 * is reported as a click. Other names fall through, and each call returns null.
 */
package com.veldaro.sdk.ad.banner;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class InMobiInvocationHandler implements InvocationHandler {
    final BannerAd owner;
    final int slotIndex;
    final long requestId;
    final AdSlot slot;

    InMobiInvocationHandler(BannerAd owner, int slotIndex, long requestId, AdSlot slot) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.requestId = requestId;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdLoadSucceeded":
                // The first argument is forwarded as the ad with no null check, so whatever the
                // platform passes first becomes the result's ad.
                owner.onPlatformLoaded(new AdResult(slotIndex, "inmobi", args[0], requestId,
                        slot));
                break;
            case "onAdLoadFailed":
                owner.onPlatformLoadFailed(new AdResult(slotIndex, "inmobi", null, requestId,
                        slot), ReflectUtils.invokeStringGetter(args, 1, "getMessage"));
                break;
            case "onAdInteraction":
                owner.onPlatformClicked(new AdResult(slotIndex, "inmobi", null, requestId,
                        slot));
                break;
        }
        return null;
    }
}
