/*
 * Serves as the InvocationHandler behind a dynamic proxy for an InMobi native listener,
 * dispatching by method name alone so parameter types never matter. Load success, failure and
 * click become AdResult reports to SplashAd under "inmobi_native", and any other method name is
 * ignored. After a success it checks whether SplashAd has already timed out and, if so, destroys
 * the shared static SplashAd.nativeAd through reflection.
 */
package com.veldaro.sdk.ad.splash;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class InmobiNativeHandler implements InvocationHandler {

    final SplashAd splash;
    final int slotId;
    final long loadStart;
    final AdSlot adSlot;

    InmobiNativeHandler(SplashAd splash, int slotId, long loadStart, AdSlot adSlot) {
        this.splash = splash;
        this.slotId = slotId;
        this.loadStart = loadStart;
        this.adSlot = adSlot;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdLoadSucceeded":
                // args[0] is passed through as the loaded ad object, and it is reported before the
                // timeout check, so SplashAd receives it in both cases.
                splash.onPlatformLoaded(new AdResult(slotId, "inmobi_native", args[0], loadStart, adSlot));
                // 可能会有这样的场景，正在load过程中速度慢，还没load出来，就load超时了或是通知ready了
                if(splash.isTimedOut()) {
                    Logger.logToFile("APSplash", "inmobiad load success but there has a already loaded ad or timeout, ignore this.");
                    try {
                        // The lookup uses the runtime class of the static nativeAd, so a null
                        // field throws here and ends up in the catch below.
                        Method destroy = ReflectUtils.findMethod(SplashAd.nativeAd.getClass(), "destroy");
                        ReflectUtils.invokeMethod(SplashAd.nativeAd, destroy);

                        // Cleared only after destroy returns without throwing; if reflection
                        // fails, the static reference stays set.
                        SplashAd.nativeAd = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "onAdLoadFailed":
                // The error text comes from calling getMessage reflectively on args[1], so no
                // InMobi type is needed at compile time.
                String msg = ReflectUtils.invokeStringGetter(args, 1, "getMessage");
                splash.onPlatformLoadFailed(new AdResult(slotId, "inmobi_native", null, loadStart, adSlot), msg);
                break;
            case "onAdClicked":
                splash.onPlatformClicked(new AdResult(slotId, "inmobi_native", null, loadStart, adSlot));
                break;
        }

        // Every method, handled or not, returns null.
        return null;
    }
}
