/*
 * Writes banner fill, failure and click callbacks to the run activity's log. It only logs and
 * leaves both buttons as the load click set them.
 */
package com.veldaro.sdk.ad.activity;

import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.listener.AdStateListener;

final class BannerListener implements AdStateListener {
    final APADDebugRunActivity activity;

    BannerListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFilled(BaseAd baseAd, String placementID) {
        this.activity.appendLog("success: " + placementID);
    }

    @Override
    public final void onAdFailed(BaseAd baseAd, String placementID, String message) {
        this.activity.appendLog("fail: " + placementID + ", reason: " + message);
    }

    @Override
    public final void onAdClicked(BaseAd baseAd, String placementID) {
        this.activity.appendLog("click: " + placementID);
    }

}
