/*
 * Drives the splash countdown once per second, writing the decremented SplashAd.countdownSeconds
 * into skipView. On expiry it marks the countdown inactive and sends the slot's close event to the
 * listener.
 */
package com.veldaro.sdk.ad.splash;

import android.os.CountDownTimer;

import com.veldaro.sdk.core.util.Logger;

final class SplashCountDownTimer extends CountDownTimer {
    final SplashAd splash;

    SplashCountDownTimer(SplashAd splash, long millisInFuture) {
        super(millisInFuture, 1000);
        this.splash = splash;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The display depends only on the counter value SplashAd set before start, so 3 becomes 2,
        // then 1, one tick at a time.
        splash.countdownSeconds--;
        splash.skipView.setText(String.valueOf(splash.countdownSeconds));
    }

    @Override
    public final void onFinish() {
        Logger.logToFile("APSplash", "splash expired, callback close.");
        splash.countdownActive = false;
        splash.getListener().dispatchClosed(splash.getSlotId());
    }
}
