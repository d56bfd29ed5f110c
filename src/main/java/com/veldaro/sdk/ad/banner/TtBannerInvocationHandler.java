/*
 * Receives a platform banner-load listener's calls through a dynamic proxy and reports them to the
 * owning banner under the key "tt". An error call reports a failure, with the second argument cast
 * to String as the message. A load call with a non-null banner reports success with that banner as
 * the ad. It then gives the banner a second proxy, backed by TtClickInvocationHandler, which reads
 * this handler's slot data for clicks. Every call returns null.
 */
package com.veldaro.sdk.ad.banner;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TtBannerInvocationHandler implements InvocationHandler {
    final BannerAd owner;
    final int slotIndex;
    final long requestId;
    final AdSlot slot;
    TtBannerInvocationHandler(BannerAd owner, int slotIndex, long requestId, AdSlot slot) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.requestId = requestId;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onError":
                owner.onPlatformLoadFailed(new AdResult(slotIndex, "tt", null, requestId,
                        slot), (String) args[1]);
                break;
            case "onBannerAdLoad":
                // A null banner is turned into a failure with the fixed "no fill." message instead
                // of a success with no ad.
                if (args[0] != null) {
                    owner.onPlatformLoaded(new AdResult(slotIndex, "tt", args[0],
                            requestId, slot));
                    // attach a proxied click listener to the loaded banner
                    Class listenerClass = ReflectUtils.loadClass("");
                    Method setListenerMethod = ReflectUtils.findMethod(args[0].getClass(), "", listenerClass);
                    ReflectUtils.invokeMethod(args[0], setListenerMethod, ReflectUtils.newProxy(listenerClass,
                            new TtClickInvocationHandler(this)));
                } else {
                    owner.onPlatformLoadFailed(new AdResult(slotIndex, "tt", null, requestId,
                            slot), "no fill.");
                }
                break;
            case "":
                break;
        }
        return null;
    }
}
