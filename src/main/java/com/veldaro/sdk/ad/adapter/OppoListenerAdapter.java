/*
 * Implements RewardVideoAdListener directly rather than through a reflective proxy, translating
 * each callback into a VideoAd manager call with results tagged "oppo". Only a successful load
 * attaches an ad object. A failure always carries "no fill." because its callback takes no
 * arguments. Completion reports AD_EVENT_VIDEO_COMPLETE before notifyReady, and a play error
 * reaches the lifecycle listener with a null message.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.rewardvideo.RewardVideoAdListener;
import com.veldaro.sdk.ad.rewardvideo.RewardVideoAdWrapper;

/**
 * Oppo {@link RewardVideoAdListener} that forwards load, play and click
 * events to the manager.
 */
final class OppoListenerAdapter implements RewardVideoAdListener {

    final VideoAd manager;
    final int adType;
    final long startTime;
    final AdSlot adSlot;

    OppoListenerAdapter(VideoAd manager, int adType, long startTime, AdSlot adSlot) {
        this.manager = manager;
        this.adType = adType;
        this.startTime = startTime;
        this.adSlot = adSlot;
    }

    @Override
    public final void onAdSuccess(RewardVideoAdWrapper wrapper) {
        // The wrapper passed to this callback becomes the AdResult's ad object, unlike the other
        // callbacks in this class, which pass null.
        manager.onPlatformLoaded(
                new AdResult(adType, "oppo", wrapper, startTime, adSlot));
    }

    @Override
    public final void onAdFailed() {
        manager.onPlatformLoadFailed(
                new AdResult(adType, "oppo", null, startTime, adSlot),
                "no fill.");
    }

    @Override
    public final void onVideoPlayComplete() {
        manager.reportEvent("oppo", adSlot.getPlacementId(),
                AdEvent.AD_EVENT_VIDEO_COMPLETE);
        manager.notifyReady();
    }

    @Override
    public final void onAdClick() {
        manager.onPlatformClicked(
                new AdResult(adType, "oppo", null, startTime, adSlot));
    }

    @Override
    public final void onVideoPlayError() {
        manager.getListener().getLifecycleListener().onAdShowFailed(null);
    }
}
