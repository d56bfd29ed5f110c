/*
 * Acts as the InvocationHandler for a proxied "tt" splash load listener, routing by method name.
 * Errors and timeouts become load failures. A loaded splash is reported to SplashAd and then given
 * an interaction listener: a second proxy backed by TtSplashInteractionHandler, which reads this
 * handler's fields. Unmatched names return null.
 */
package com.veldaro.sdk.ad.splash;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TtSplashHandler implements InvocationHandler {
    final SplashAd splash;
    final int slotId;
    final long loadStart;
    final AdSlot adSlot;

    TtSplashHandler(SplashAd splash, int slotId, long loadStart, AdSlot adSlot) {
        this.splash = splash;
        this.slotId = slotId;
        this.loadStart = loadStart;
        this.adSlot = adSlot;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onError":
                // The second argument is cast to String as the error message, and the first is
                // unused.
                splash.onPlatformLoadFailed(new AdResult(slotId, "tt", null, loadStart, adSlot), (String) args[1]);
                break;
            case "onTimeout":
                // A platform-side timeout is reported with a fixed message, through the same
                // failure path as an error.
                splash.onPlatformLoadFailed(new AdResult(slotId, "tt", null, loadStart, adSlot), "load timeout.");
                break;
            case "onSplashAdLoad":
                // Reporting comes first, so SplashAd already holds the ad when the interaction
                // listener is attached.
                splash.onPlatformLoaded(new AdResult(slotId, "tt", args[0], loadStart, adSlot));
                Object ad = args[0];
                // 通过反射为广告设置交互监听代理
                Class interactionClass = ReflectUtils.loadClass("");
                // The setter is looked up on the ad's runtime class with the loaded interface as
                // its parameter type. The proxy's handler keeps this handler, so its slot, start
                // time and SplashAd stay reachable for later callbacks.
                ReflectUtils.invokeMethod(ad, ReflectUtils.findMethod(ad.getClass(), "", interactionClass), ReflectUtils.newProxy(interactionClass, new TtSplashInteractionHandler(this)));

                break;
        }

        return null;
    }

}
