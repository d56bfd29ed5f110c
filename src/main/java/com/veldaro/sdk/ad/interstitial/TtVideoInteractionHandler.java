/*
 * Proxy handler for playback events on a loaded tt full-screen video, reading its state from the
 * TtFullScreenVideoHandler that registered it. Show, completion and skip go through reportEvent as
 * video start, complete and skip events. A bar click becomes a click AdResult with no ad, and a
 * close calls notifyReady.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 穿山甲视频广告交互监听处理
 */
final class TtVideoInteractionHandler implements InvocationHandler {
    final TtFullScreenVideoHandler handler;

    TtVideoInteractionHandler(TtFullScreenVideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onAdShow":
                // Playback events are keyed by the slot's own id, not by the sink's slot id.
                handler.sink.reportEvent("tt_video_interstitial", handler.adSlot.getSlotId(), AdEvent.AD_EVENT_VIDEO_START);
                break;
            case "onAdVideoBarClick":
                handler.sink.onPlatformClicked(new AdResult(handler.id, "tt_video_interstitial", null, handler.requestTime, handler.adSlot));
                break;
            case "onAdClose":
                handler.sink.notifyReady();
                break;
            case "onVideoComplete":
                handler.sink.reportEvent("tt_video_interstitial", handler.adSlot.getSlotId(), AdEvent.AD_EVENT_VIDEO_COMPLETE);
                break;
            case "onSkippedVideo":
                handler.sink.reportEvent("tt_video_interstitial", handler.adSlot.getSlotId(), AdEvent.AD_EVENT_VIDEO_SKIP);
                break;
            default:
        }
        return null;
    }
}
