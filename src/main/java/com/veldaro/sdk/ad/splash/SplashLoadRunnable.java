/*
 * Runs one splash load for a named platform after checking that SplashAd.adContainer has a size. A
 * zero width or height fails the whole splash through notifyFailed. Otherwise the platform string
 * selects one of SplashAd's load methods, each given the same AdSlot, and an unknown name is
 * reported as a platform load failure instead.
 */
package com.veldaro.sdk.ad.splash;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.core.util.Logger;

final class SplashLoadRunnable implements Runnable {

    final SplashAd splash;
    final String platform;
    final AdSlot adSlot;

    SplashLoadRunnable(SplashAd splashAd, String platform, AdSlot adSlot) {
        this.splash = splashAd;
        this.platform = platform;
        this.adSlot = adSlot;
    }

    @Override
    public final void run() {
        // Sizes are read when the runnable executes, so the outcome depends on whether the
        // container had been laid out by then.
        int containerWidth = splash.adContainer.getWidth();
        int containerHeight = splash.adContainer.getHeight();
        Logger.logToFile("APSplash", "adContainer size:" + containerWidth + "," + containerHeight);
        // Either dimension being zero is enough to abort, and no platform is tried.
        if (containerWidth == 0 || containerHeight == 0) {
            splash.notifyFailed("parameters invalid.");
        } else {
            // Matching is exact and case-sensitive, and a null platform string makes the switch
            // throw a NullPointerException.
            switch (platform) {
                case "inmobi_native":
                    splash.loadInmobiNative(adSlot);
                    break;
                case "tt":
                    splash.loadTT(adSlot);
                    break;
                case "api":
                    splash.loadApi(adSlot);
                    break;
                case "tt_native":
                    splash.loadTtNative(adSlot);
                    break;
                case "gdt_native":
                    splash.loadGdtNative(adSlot);
                    break;
                case "zk_native":
                    splash.loadZkNative(adSlot);
                    break;
                default:
                    // Uses slot id -1 and SplashAd's request time as the load start, because no
                    // platform load was started.
                    splash.onPlatformLoadFailed(new AdResult(-1, platform, null, splash.getRequestTime(), adSlot), "no avaliable ad platform.");
            }
        }
    }
}
