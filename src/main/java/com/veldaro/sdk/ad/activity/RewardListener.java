package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.AdLifecycleListener;

/**
 * Only onStart enables the show button. onStartWith, onEnd and onEndWith each enable load again.
 */
final class RewardListener implements AdLifecycleListener {

    final APADDebugRunActivity activity;

    RewardListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartWith(String message) {
        this.activity.enableLoadButton();
        this.activity.appendLog("failed: " + message);
    }

    @Override
    public final void onStart() {
        this.activity.showButton.setEnabled(true);
        this.activity.appendLog("load success");
    }

    /**
     * Resets the buttons so the next video must be loaded before it can be shown.
     */
    @Override
    public final void onEnd() {
        this.activity.appendLog("show complete");
        this.activity.enableLoadButton();
        this.activity.disableShowButton();
    }

    @Override
    public final void onClose() {
        this.activity.appendLog("clicked");
    }

    @Override
    public final void onEndWith(String message) {
        this.activity.appendLog("show failed: " + message);
        this.activity.enableLoadButton();
        this.activity.disableShowButton();
    }
}
