/*
 * Handles interaction callbacks for an ad loaded through TtRewardHandler, reading the manager, ad
 * type, start time, slot and placement from that handler instead of holding its own copies. A bar
 * click is reported as a platform click. Video completion reports AD_EVENT_VIDEO_COMPLETE and then
 * calls notifyReady, and onAdClose is accepted but does nothing.
 */
package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * TT interaction callback — fires click / complete events and reports
 * AD_EVENT_VIDEO_COMPLETE.
 */
final class TtInteractionHandler implements InvocationHandler {

    final TtRewardHandler handler;

    TtInteractionHandler(TtRewardHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onAdClose":
                break;
            case "onAdVideoBarClick":
                handler.manager.onPlatformClicked(
                        new AdResult(handler.adType, "tt", null,
                                handler.startTime, handler.adSlot));
                break;
            case "onVideoComplete":
                // The placement string given to TtRewardHandler is used here, not
                // adSlot.getPlacementId().
                handler.manager.reportEvent("tt", handler.placement,
                        AdEvent.AD_EVENT_VIDEO_COMPLETE);
                handler.manager.notifyReady();
                break;
            default:
                break;
        }
        return null;
    }
}
