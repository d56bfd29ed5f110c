package com.veldaro.sdk.ad.listener;

import com.veldaro.sdk.ad.BaseAd;

public final class AdListenerDispatcher {
    private ShowListener showListener;
    private LoadListener loadListener;
    private ClickListener clickListener;
    private AdStateListener adListener;
    private AdLifecycleListener lifecycleListener;

    public AdListenerDispatcher(ShowListener showListener, LoadListener loadListener, ClickListener clickListener) {
        this.showListener = showListener;
        this.loadListener = loadListener;
        this.clickListener = clickListener;
        adListener = null;
        lifecycleListener = null;
    }

    public final void setLifecycleListener(AdLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public final void setAdListener(AdStateListener adListener) {
        this.adListener = adListener;
    }

    public final ClickListener getClickListener() {
        return clickListener;
    }

    public final AdLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    public final void dispatchDataReady(BaseAd baseAd, String slotId, String platform) {
        if (showListener != null) {
            showListener.onEventWith(slotId, platform);
        }
        if (clickListener != null) {
            clickListener.onEventWith(slotId, platform);
        }
        if (loadListener != null) {
            loadListener.onEventWith(slotId, platform);
        }
        if (adListener != null) {
            adListener.onAdDataReady(baseAd, slotId, platform);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onStartWith(platform);
        }
    }

    public final void dispatchError(BaseAd baseAd, String slotId) {
        if (showListener != null) {
            showListener.onEvent(slotId);
        }
        if (loadListener != null) {
            loadListener.onEvent(slotId);
        }
        if (adListener != null) {
            adListener.onAdError(baseAd, slotId);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    public final void dispatchFinish(String slotId) {
        if (showListener != null) {
            showListener.onSuccess(slotId);
        }
        if (loadListener != null) {
            loadListener.onSuccess(slotId);
        }
        if (clickListener != null) {
            clickListener.onEvent(slotId);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onEnd();
        }
    }

    public final void dispatchFailure(BaseAd baseAd, String slotId) {
        if (showListener != null) {
            showListener.onFailure(slotId);
        }
        if (clickListener != null) {
            clickListener.onFailure(slotId);
        }
        if (loadListener != null) {
            loadListener.onFailure(slotId);
        }
        if (adListener != null) {
            adListener.onAdFinish(baseAd, slotId);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onClose();
        }
    }
}
