/*
 * Sends splash callbacks to the run activity's log. A new instance is created for each splash
 * load.
 */
package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.ClickListener;

/**
 * onAdClosed clears the splash container. onAdShown and onAdFailed enable load again. onAdClicked only
 * logs.
 */
final class SplashListener implements ClickListener {
    final APADDebugRunActivity activity;

    SplashListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String placementID) {
        this.activity.appendLog("dismiss: " + placementID);
        this.activity.splashContainer.removeAllViews();
    }

    @Override
    public final void onAdShown(String placementID) {
        this.activity.appendLog("present: " + placementID);
        // The load click disabled load, so it is re-enabled once the splash appears or fails.
        this.activity.enableLoadButton();
    }

    @Override
    public final void onAdClicked(String placementID) {
        this.activity.appendLog("clicked: " + placementID);
    }

    @Override
    public final void onAdFailed(String placementID, String message) {
        this.activity.appendLog("failed: " + placementID + ", reason: " + message);
        this.activity.enableLoadButton();
    }

}
