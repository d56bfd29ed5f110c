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

    public final void dispatchFailed(BaseAd baseAd, String slotId, String errorMessage) {
        if (showListener != null) {
            showListener.onAdFailed(slotId, errorMessage);
        }
        if (clickListener != null) {
            clickListener.onAdFailed(slotId, errorMessage);
        }
        if (loadListener != null) {
            loadListener.onAdFailed(slotId, errorMessage);
        }
        if (adListener != null) {
            adListener.onAdFailed(baseAd, slotId, errorMessage);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onAdFailed(errorMessage);
        }
    }

    public final void dispatchFilled(BaseAd baseAd, String slotId) {
        if (showListener != null) {
            showListener.onAdFilled(slotId);
        }
        if (loadListener != null) {
            loadListener.onAdFilled(slotId);
        }
        if (adListener != null) {
            adListener.onAdFilled(baseAd, slotId);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onAdFilled();
        }
    }

    public final void dispatchClosed(String slotId) {
        if (showListener != null) {
            showListener.onAdClosed(slotId);
        }
        if (loadListener != null) {
            loadListener.onAdClosed(slotId);
        }
        if (clickListener != null) {
            clickListener.onAdClosed(slotId);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onAdClosed();
        }
    }

    public final void dispatchClicked(BaseAd baseAd, String slotId) {
        if (showListener != null) {
            showListener.onAdClicked(slotId);
        }
        if (clickListener != null) {
            clickListener.onAdClicked(slotId);
        }
        if (loadListener != null) {
            loadListener.onAdClicked(slotId);
        }
        if (adListener != null) {
            adListener.onAdClicked(baseAd, slotId);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onAdClicked();
        }
    }
}
