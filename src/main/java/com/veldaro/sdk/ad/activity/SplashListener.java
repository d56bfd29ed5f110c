package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.ClickListener;

/**
 * onEvent clears the splash container. onSuccess and onEventWith enable load again. onFailure only
 * logs.
 */
final class SplashListener implements ClickListener {
    final APADDebugRunActivity activity;

    SplashListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(String placementID) {
        this.activity.appendLog("dismiss: " + placementID);
        // Frees the container for the next splash load.
        this.activity.splashContainer.removeAllViews();
    }

    @Override
    public final void onSuccess(String placementID) {
        this.activity.appendLog("present: " + placementID);
        this.activity.enableLoadButton();
    }

    @Override
    public final void onFailure(String placementID) {
        this.activity.appendLog("clicked: " + placementID);
    }

    @Override
    public final void onEventWith(String placementID, String message) {
        this.activity.appendLog("failed: " + placementID + ", reason: " + message);
        this.activity.enableLoadButton();
    }

}
