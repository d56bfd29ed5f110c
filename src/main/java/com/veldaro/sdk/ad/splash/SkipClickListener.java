/*
 * Handles a tap on the splash skip view: it tells the SplashAd listener the slot is closed, then
 * cancels the countdown timer if one exists and clears the countdown flag.
 */
package com.veldaro.sdk.ad.splash;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {

    final SplashAd splash;

    SkipClickListener(SplashAd splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View v) {
        // Close is dispatched first, so an exception while cancelling, which is swallowed below,
        // cannot suppress the close callback.
        splash.getListener().dispatchClosed(splash.getSlotId());
        try {
            if (splash.countDownTimer != null) {
                splash.countDownTimer.cancel();
                splash.countdownActive = false;
            }
        } catch (Exception e) {
        }
    }
}
