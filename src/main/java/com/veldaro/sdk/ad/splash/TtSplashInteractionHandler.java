/*
 * Receives interaction callbacks for a loaded "tt" splash through a proxy and updates SplashAd.
 * Clicks are reported using the parent TtSplashHandler's slot data, skip calls notifyReady, and
 * show or time-over set pendingShow. On time-over, if SplashAd is resumed, notifyReady runs at
 * once and pendingShow is cleared.
 */
package com.veldaro.sdk.ad.splash;

import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TtSplashInteractionHandler implements InvocationHandler {
    final TtSplashHandler ttHandler;
    /**
     * Set true on a click and never reset in this class.
     */
    boolean clicked;

    TtSplashInteractionHandler(TtSplashHandler ttHandler) {
        this.ttHandler = ttHandler;
        this.clicked = false;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdClicked":
                ttHandler.splash.onPlatformClicked(new AdResult(ttHandler.slotId, "tt", null, ttHandler.loadStart, ttHandler.adSlot));
                clicked = true;
                break;
            case "onAdShow":
                ttHandler.splash.pendingShow = true;
                break;
            case "onAdSkip":
                ttHandler.splash.notifyReady();
                break;
            case "onAdTimeOver":
                ttHandler.splash.pendingShow = true;
                // When not resumed, pendingShow stays true and notifyReady is not called here.
                if (ttHandler.splash.resumed) {
                    ttHandler.splash.notifyReady();
                    ttHandler.splash.pendingShow = false;
                }
                break;
        }

        return null;
    }
}
