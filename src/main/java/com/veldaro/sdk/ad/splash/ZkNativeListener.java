/*
 * Passes "zk_native" native-ad callbacks to SplashAd using the slot id, load start and slot
 * captured at creation. Loads, failures and clicks are reported, and close does nothing.
 */
package com.veldaro.sdk.ad.splash;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.NativeListener;

final class ZkNativeListener implements NativeListener {

    final SplashAd splash;
    final int slotId;
    final long loadStart;
    final AdSlot adSlot;


    ZkNativeListener(SplashAd splash, int slotId, long loadStart, AdSlot adSlot) {
        this.splash = splash;
        this.slotId = slotId;
        this.loadStart = loadStart;
        this.adSlot = adSlot;
    }


    @Override
    public final void onAdLoaded(NativeBase ad) {
        splash.onPlatformLoaded(new AdResult(slotId, "zk_native", ad, loadStart, adSlot));
    }

    @Override
    public final void onAdFailed(NativeBase ad, String errorMsg) {
        // The failed result keeps the ad object the platform passed, whereas TtNativeListener
        // sends null in this case.
        splash.onPlatformLoadFailed(new AdResult(slotId, "zk_native", ad, loadStart, adSlot), errorMsg);
    }

    @Override
    public final void onClose() {
    }


    @Override
    public final void onClick() {
        // Click results carry no ad object, only the identifying fields.
        splash.onPlatformClicked(new AdResult(slotId, "zk_native", null, loadStart, adSlot));
    }


}
