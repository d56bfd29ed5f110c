/*
 * Listens for layout changes on the ad view until it first has a positive width and height, then
 * detaches itself and matches the ad to SplashAd.adContainer. If the height is within 20 pixels of
 * the container's, it is stretched to fit; otherwise SplashAd.addBottomView receives the
 * difference.
 */
package com.veldaro.sdk.ad.splash;

import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.core.util.Logger;

final class SplashLayoutStretcher implements View.OnLayoutChangeListener {

    final SplashAd splash;
    final View adView;


    SplashLayoutStretcher(SplashAd splash, View adView) {
        this.splash = splash;
        this.adView = adView;
    }

    @Override
    public final void onLayoutChange(View v, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        int width = adView.getWidth();
        int height = adView.getHeight();
        // A zero-sized pass returns without detaching, so a later layout can still trigger the
        // adjustment.
        if (width > 0 && height > 0) {
            Logger.info("APSplash", "广告尺寸:" + width + "," + height);

            // 只执行一次
            adView.removeOnLayoutChangeListener(this);
            // 只有当高度差很小时（小于 20），才微调高度以填满容器，否则在底部补足差值
            if (Math.abs(height - splash.adContainer.getHeight()) < 20) {
                Logger.logToFile("APSplash", "fit aspect ratio height only a little mismatch the container's height, stretch it to containers height.");

                ViewGroup.LayoutParams params = adView.getLayoutParams();
                // Example: container 1920 and ad 1905 differ by 15, so the ad's height becomes
                // 1920.
                params.height = splash.adContainer.getHeight();

                adView.setLayoutParams(params);
            }else{
                // Example: container 1920 and ad 1600 differ by 320, so 320 is passed on for the
                // bottom view.
                splash.addBottomView(splash.adContainer.getHeight() - height);
            }

        }
    }
}
