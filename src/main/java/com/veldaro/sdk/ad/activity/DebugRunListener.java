/*
 * Forwards ad show-listener events into the debug activity's log, each line prefixed with the
 * event kind and carrying the unit id, event or error text. A fill enables the show button through
 * the activity's static helper. A failure re-enables the load button so another load can be tried.
 */
package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.listener.ShowListener;

final class DebugRunListener implements ShowListener {
    final APADDebugRunActivity activity;

    DebugRunListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFilled(String unitId) {
        this.activity.appendLog("success: " + unitId);
        APADDebugRunActivity.enableShowButton(this.activity);
    }

    @Override
    public final void onAdFailed(String unitId, String errorMsg) {
        this.activity.appendLog("fail: " + unitId + ", reason: " + errorMsg);
        this.activity.enableLoadButton();
    }

    @Override
    public final void onAdClosed(String event) {
        this.activity.appendLog("close: " + event);
    }

    @Override
    public final void onAdClicked(String event) {
        this.activity.appendLog("click: " + event);
    }
}
