/*
 * Forwards native-ad events for one slot to the owning banner, tagged "zk_native" with the slot
 * index, request id and slot from the constructor. A loaded result includes the native ad, and a
 * failed one includes only the error text. A close calls notifyReady on the banner, and a click is
 * reported without the ad.
 */
package com.veldaro.sdk.ad.banner;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.NativeListener;

final class ZkNativeListener implements NativeListener {
    final BannerAd owner;
    final int slotIndex;
    final long requestId;
    final AdSlot slot;
    ZkNativeListener(BannerAd owner, int slotIndex, long requestId, AdSlot slot) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.requestId = requestId;
        this.slot = slot;
    }

    @Override
    public final void onAdLoaded(NativeBase ad) {
        owner.onPlatformLoaded(new AdResult(slotIndex, "zk_native", ad, requestId, slot));
    }

    @Override
    public final void onAdFailed(NativeBase ad, String error) {
        owner.onPlatformLoadFailed(new AdResult(slotIndex, "zk_native", null, requestId, slot), error);
    }

    @Override
    public final void onClose() {
        owner.notifyReady();
    }

    @Override
    public final void onClick() {
        owner.onPlatformClicked(new AdResult(slotIndex, "zk_native", null, requestId, slot));
    }
}
