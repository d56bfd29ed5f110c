/*
 * Shows the loaded ad for the run activity's slot type. It first disables show and enables load,
 * so after any tap the tester can start a new load. The interstitial and native cases cast
 * currentAd, which LoadClickListener set on the earlier load.
 */
package com.veldaro.sdk.ad.activity;

import android.view.View;

import com.veldaro.sdk.ad.adapter.VideoAd;
import com.veldaro.sdk.ad.interstitial.InterstitialAd;
import com.veldaro.sdk.ad.nativead.NativeAd;

final class ShowClickListener implements View.OnClickListener {
    final APADDebugRunActivity activity;

    ShowClickListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.disableShowButton();
        this.activity.enableLoadButton();

        switch (this.activity.slot.adType) {
            case "interstitial":
                InterstitialAd interstitialAd = (InterstitialAd) this.activity.currentAd;
                interstitialAd.showIfReady();
                break;
            // Rewarded video is shown through VideoAd's static API with this activity as host.
            case "incentivized":
                VideoAd.show(this.activity);
                break;
            case "native":
                // The native view is rendered at the container's current width and added before
                // showIfReady() is called.
                this.activity.bannerContainer.addView(((NativeAd) this.activity.currentAd).renderView(this.activity.bannerContainer, this.activity.bannerContainer.getWidth()));
                ((NativeAd) this.activity.currentAd).showIfReady();
                break;
            // Banners display at load time and their show button is hidden, so this case only
            // disables both buttons.
            case "banner":
                this.activity.disableLoadButton();
                this.activity.disableShowButton();
                break;
        }
    }
}
