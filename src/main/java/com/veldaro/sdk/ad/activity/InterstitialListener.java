package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.LoadListener;

/**
 * onEvent enables show. onEventWith enables load so a failed load can be retried. The other two
 * callbacks only log.
 */
final class InterstitialListener implements LoadListener {

    final APADDebugRunActivity activity;

    InterstitialListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(String placementID) {
        this.activity.showButton.setEnabled(true);
        this.activity.appendLog("success: " + placementID);
    }

    @Override
    public final void onEventWith(String placementID, String message) {
        this.activity.enableLoadButton();
        this.activity.appendLog("fail: " + placementID + ", reason: " + message);
    }

    @Override
    public final void onSuccess(String placementID) {
        this.activity.appendLog("close: " + placementID);

    }

    @Override
    public final void onFailure(String placementID) {
        this.activity.appendLog("click: " + placementID);
    }
}
