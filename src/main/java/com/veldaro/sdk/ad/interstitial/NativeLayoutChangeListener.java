/*
 * Layout callback that fills the interstitial container with a native ad view a single time.
 */
package com.veldaro.sdk.ad.interstitial;

import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.nativead.NativeBase;

/**
 * 容器有宽度后，按该宽度渲染原生广告并曝光
 */
final class NativeLayoutChangeListener implements View.OnLayoutChangeListener {
    final InterstitialAd sink;

    final ViewGroup container;
    final NativeBase nativeAd;

    NativeLayoutChangeListener(InterstitialAd sink, ViewGroup container, NativeBase nativeAd) {
        this.sink = sink;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Passes in which the container still has zero width are ignored, and the listener stays
        // attached for later passes.
        if (container.getWidth() > 0) {
            // Detaching before adding the view stops later layout passes, including any set off by
            // addView, from building the ad again.
            container.removeOnLayoutChangeListener(this);
            View view = nativeAd.createView(container, container.getWidth());
            // Clearing first leaves the ad view as the container's only child.
            container.removeAllViews();
            container.addView(view);
            nativeAd.expose();
        }
    }
}
