/*
 * Handles calls on the click-listener proxy attached to a loaded banner. An onAdClicked call is
 * reported to the banner as a "tt" click, using the slot index, request id and slot held by the
 * load handler that created this one. Other calls return null.
 */
package com.veldaro.sdk.ad.banner;

import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TtClickInvocationHandler implements InvocationHandler {
    final TtBannerInvocationHandler owner;
    TtClickInvocationHandler(TtBannerInvocationHandler owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdClicked":
                owner.owner.onPlatformClicked(new AdResult(owner.slotIndex, "tt", null,
                        owner.requestId, owner.slot));
                break;
        }
        return null;
    }
}
