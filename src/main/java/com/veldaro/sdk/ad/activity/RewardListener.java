/*
 * Passes rewarded-video lifecycle events from VideoAd to the run activity's log and button states.
 * A new instance is added on every incentivized load click.
 */
package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.AdLifecycleListener;

/**
 * Only onAdFilled enables the show button. onAdFailed, onAdClosed and onAdShowFailed each enable load again.
 */
final class RewardListener implements AdLifecycleListener {

    final APADDebugRunActivity activity;

    RewardListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailed(String message) {
        this.activity.enableLoadButton();
        this.activity.appendLog("failed: " + message);
    }

    @Override
    public final void onAdFilled() {
        // Show becomes usable only after a fill; closing or a failed show goes back to load-only.
        this.activity.showButton.setEnabled(true);
        this.activity.appendLog("load success");
    }

    @Override
    public final void onAdClosed() {
        this.activity.appendLog("show complete");
        this.activity.enableLoadButton();
        this.activity.disableShowButton();
    }

    @Override
    public final void onAdClicked() {
        this.activity.appendLog("clicked");
    }

    @Override
    public final void onAdShowFailed(String message) {
        this.activity.appendLog("show failed: " + message);
        this.activity.enableLoadButton();
        this.activity.disableShowButton();
    }
}
