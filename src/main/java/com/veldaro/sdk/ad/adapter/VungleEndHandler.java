package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Vungle play callback: on {@code onAdEnd} forwards completion and click
 * events to the manager, on {@code onError} reports the play error.
 */
final class VungleEndHandler implements InvocationHandler {

    final AdResult adResult;

    VungleEndHandler(AdResult adResult) {
        this.adResult = adResult;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArray) {
        switch (method.getName()) {
            case "onAdEnd":
                // The second and third onAdEnd arguments are the completed and clicked flags. Both
                // may be true in one call, and then notifyReady runs twice.
                boolean complete = (boolean) objArray[1];
                if (complete) {
                    // This handler reaches the manager through VideoAd.getInstance() rather
                    // than a stored reference. notifyReady runs before the completion report.
                    VideoAd.getInstance().notifyReady();
                    VideoAd.getInstance().reportEvent("vungle", adResult.getAdSlot().getPlacementId(), AdEvent.AD_EVENT_VIDEO_COMPLETE);
                }
                boolean click = (boolean) objArray[2];
                if (click) {
                    // The click gets a new AdResult with the same fields as the stored one.
                    VideoAd.getInstance().onPlatformClicked(
                            new AdResult(adResult.getAdType(), adResult.getPlatform(), adResult.getAdObject(),
                                    adResult.getStartTime(), adResult.getAdSlot()));
                    VideoAd.getInstance().notifyReady();
                }
                break;
            case "onError":
                // The first onAdShowFailed() call skips delivery when there is no end listener.
                if (VideoAd.getInstance().getListener().getLifecycleListener() == null) {
                    break;
                }
                Throwable e = (Throwable) objArray[1];
                VideoAd.getInstance().getListener().getLifecycleListener().onAdShowFailed(
                        e == null ? "unknown error" : e.getMessage());
                break;
            default:
                break;
        }
        return null;
    }
}
