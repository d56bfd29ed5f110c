/*
 * Receives the interstitial load callbacks for the run activity and logs each event. A new
 * instance is created for every load click.
 */
package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.LoadListener;

/**
 * onAdFilled enables show. onAdFailed enables load so a failed load can be retried. The other two
 * callbacks only log.
 */
final class InterstitialListener implements LoadListener {

    final APADDebugRunActivity activity;

    InterstitialListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFilled(String placementID) {
        // Show has stayed disabled since the load click, so the tester can reach showIfReady only
        // after this fill.
        this.activity.showButton.setEnabled(true);
        this.activity.appendLog("success: " + placementID);
    }

    @Override
    public final void onAdFailed(String placementID, String message) {
        this.activity.enableLoadButton();
        this.activity.appendLog("fail: " + placementID + ", reason: " + message);
    }

    @Override
    public final void onAdClosed(String placementID) {
        this.activity.appendLog("close: " + placementID);

    }

    @Override
    public final void onAdClicked(String placementID) {
        this.activity.appendLog("click: " + placementID);
    }
}
