/*
 * Runnable that sets the stored view to VISIBLE when run, for example after being posted to a
 * handler or view.
 */
package com.veldaro.sdk.ad.interstitial;

import android.view.View;

final class ViewVisibilityRunnable implements Runnable {
    final InterstitialAd sink;
    final View view;

    ViewVisibilityRunnable(InterstitialAd sink, View view) {
        this.sink = sink;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
