/*
 * Starts a fresh load for the run activity's slot. It first destroys the previous ad and clears
 * both containers so views from an earlier run are removed. It then disables both buttons, logs,
 * and creates the ad for the slot's type with the matching listener, whose callbacks turn the
 * buttons back on.
 */
package com.veldaro.sdk.ad.activity;

import android.view.View;

import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.banner.BannerAd;
import com.veldaro.sdk.ad.adapter.VideoAd;
import com.veldaro.sdk.ad.interstitial.InterstitialAd;
import com.veldaro.sdk.ad.nativead.NativeAd;
import com.veldaro.sdk.ad.splash.SplashAd;

final class LoadClickListener implements View.OnClickListener {
    final APADDebugRunActivity activity;

    LoadClickListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only BaseAd instances are destroyed; a null ad is skipped.
        if (this.activity.currentAd != null && this.activity.currentAd instanceof BaseAd) {
            ((BaseAd) this.activity.currentAd).destroy();
        }

        this.activity.splashContainer.removeAllViews();
        this.activity.bannerContainer.removeAllViews();

        this.activity.disableLoadButton();
        this.activity.disableShowButton();
        this.activity.appendLog("load：" + this.activity.slot.placementId);

        // A type outside these five gets only the reset above.
        switch (this.activity.slot.adType) {
            case "splash":
                SplashAd splashAd = new SplashAd(this.activity, this.activity.slot.placementId, new SplashListener(this.activity));
                splashAd.show(this.activity.splashContainer);
                this.activity.currentAd = splashAd;
                break;
            case "interstitial":
                InterstitialAd interstitialAd = new InterstitialAd(this.activity, this.activity.slot.placementId, new InterstitialListener(this.activity));

                // The config is loaded before asking for the platform order; the fill comes back
                // through InterstitialListener.
                interstitialAd.loadConfig();
                interstitialAd.getPlatformOrder();

                this.activity.currentAd = interstitialAd;
                break;
            case "banner":
                BannerAd bannerAd = new BannerAd(this.activity, this.activity.slot.placementId, new BannerListener(this.activity));
                bannerAd.showInContainer(this.activity.bannerContainer);
                this.activity.currentAd = bannerAd;
                break;
            // Incentivized uses VideoAd's static methods. The activity and a new RewardListener
            // are registered before loadConfig, and currentAd is not updated.
            case "incentivized":
                VideoAd.setActivity(this.activity);
                VideoAd.addCallback(new RewardListener(this.activity));
                VideoAd.loadConfig();
                break;
            case "native":
                NativeAd nativeAd = new NativeAd(this.activity, this.activity.slot.placementId, new DebugRunListener(this.activity));
                // The size is set to 1080 by 1920 before reload is called.
                nativeAd.setSize(1080, 1920);
                nativeAd.reload();
                this.activity.currentAd = nativeAd;
                break;
        }
    }
}
