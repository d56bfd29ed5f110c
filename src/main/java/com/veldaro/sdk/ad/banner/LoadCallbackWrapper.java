package com.veldaro.sdk.ad.banner;

import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.listener.AdStateListener;
import com.veldaro.sdk.core.util.Logger;

final class LoadCallbackWrapper implements AdStateListener {
    final BannerAd owner;
    final AdStateListener delegate;
    LoadCallbackWrapper(BannerAd owner, AdStateListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onAdError(BaseAd ad, String message) {
        if (delegate != null) {
            delegate.onAdError(ad, message);
        }

        if (owner.needsLoad) {
            Logger.info("APBanner", "banner load success, and immediatelyShowAfterLoad is " +
                    "true, so show the chosen one immediately.");
            owner.showChosenAd();
        }

    }

    @Override
    public final void onAdDataReady(BaseAd ad, String message, String extra) {
        if (delegate != null) {
            delegate.onAdDataReady(ad, message, extra);
        }

        owner.reloadWithDelay();
    }

    @Override
    public final void onAdFinish(BaseAd ad, String message) {
        if (delegate != null) {
            delegate.onAdFinish(ad, message);
        }

    }
}
