/*
 * Bounds one load attempt with a countdown started by BaseAd.load: ticks do nothing, and on finish
 * the subclass reacts, then the request fails if no platform has filled.
 */
package com.veldaro.sdk.ad;

import android.os.CountDownTimer;

import com.veldaro.sdk.core.util.Logger;

final class AdRequestTimer extends CountDownTimer {

    final BaseAd ad;

    AdRequestTimer(BaseAd ad, long millisInFuture) {
        super(millisInFuture, 1000);
        this.ad = ad;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        Logger.info("APBaseAD",
                "doStuffAfterTimeoutTriggered...");
        ad.onTimeout();
        // timeout, notify failure if no loaded platform
        if (ad.loadedPlatforms == null || ad.loadedPlatforms.size() == 0) {
            // notifyFailed is ignored if the attempt already failed or filled, yet timedOut is
            // still set.
            ad.notifyFailed("load timeout.");
            ad.timedOut = true;
        }
    }
}
