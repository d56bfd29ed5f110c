package com.veldaro.sdk.ad.nativead;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;

final class InmobiNativeCallback implements NativeListener {

    final NativeAd owner;
    final int weight;
    final long startTime;
    final AdSlot slot;

    InmobiNativeCallback(NativeAd owner, int weight, long startTime, AdSlot slot) {
        this.owner = owner;
        this.weight = weight;
        this.startTime = startTime;
        this.slot = slot;
    }

    @Override
    public final void onAdLoaded(NativeBase instance) {
        owner.onPlatformLoaded(new AdResult(weight, "inmobi_native", instance, startTime, slot));
    }

    @Override
    public final void onAdFailed(NativeBase instance, String error) {
        owner.onPlatformLoadFailed(new AdResult(weight, "inmobi_native", null, startTime, slot), error);
    }

    @Override
    public final void onClose() {
        owner.getListener().dispatchClosed(owner.getSlotId());
    }

    @Override
    public final void onClick() {
        owner.getListener().dispatchClicked(owner, owner.getSlotId());
    }
}
