/*
 * Relays banner SDK callbacks to the owning banner under the key "vivo". A failure is reported
 * together with the ad, using "no fill." when the message is null, and the ad's view is then
 * detached. A ready ad is reported as loaded, and its view is detached as well if the request is
 * stale. A show is only logged, a click is reported without the ad, and a close calls notifyReady.
 */
package com.veldaro.sdk.ad.banner;

import android.util.Log;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.vivobanner.VivoBannerAd;
import com.veldaro.sdk.core.util.Logger;

final class VivoBannerCallback implements com.veldaro.sdk.ad.vivobanner.VivoBannerListener {
    final BannerAd owner;
    final int slotIndex;
    final long requestId;
    final AdSlot slot;
    VivoBannerCallback(BannerAd owner, int slotIndex, long requestId, AdSlot slot) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.requestId = requestId;
        this.slot = slot;
    }

    @Override
    public final void onAdShow() {
        Log.i("APBanner", "vivo ad show callback");
    }

    @Override
    public final void onAdFailed(VivoBannerAd ad, String error) {
        owner.onPlatformLoadFailed(new AdResult(slotIndex, "vivo", ad, requestId,
                slot), error == null ? "no fill." : error);
        removeFromParent(ad);
    }

    @Override
    public final void onAdReady(VivoBannerAd ad) {
        owner.onPlatformLoaded(new AdResult(slotIndex, "vivo", ad, requestId, slot));
        // The loaded report has already gone out; if this handler's request id differs from the
        // banner's current request time, the view is detached so a response to an older request
        // does not stay in the layout.
        if (requestId != owner.getRequestTime()) {
            Logger.info("APBanner",
                    "vivo banner ad ready, but mismatch requestID, consider this as a dumped ad, destroy it.");
            removeFromParent(ad);
        }
    }

    @Override
    public final void onAdClick() {
        owner.onPlatformClicked(new AdResult(slotIndex, "vivo", null, requestId, slot));
    }

    @Override
    public final void onAdClosed() {
        owner.notifyReady();
    }

    /**
     * Removes the ad's view from its parent only when the view exists and the parent is a
     * ViewGroup; otherwise nothing happens.
     */
    private static void removeFromParent(VivoBannerAd ad) {
        if (ad.getAdView() != null && ad.getAdView().getParent() != null &&
                ad.getAdView().getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getAdView().getParent()).removeView(ad.getAdView());
        }
    }
}
