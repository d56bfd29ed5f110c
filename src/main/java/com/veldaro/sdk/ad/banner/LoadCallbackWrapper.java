/*
 * Wraps an optional caller-supplied state listener so the banner can act after the caller has been
 * told. Each event goes to the delegate first when one is set. A fill may then trigger an
 * immediate show, and a failure schedules a delayed reload, while a click is only forwarded.
 */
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
    public final void onAdFilled(BaseAd ad, String slotId) {
        if (delegate != null) {
            delegate.onAdFilled(ad, slotId);
        }

        if (owner.needsLoad) {
            Logger.info("APBanner", "banner load success, and immediatelyShowAfterLoad is " +
                    "true, so show the chosen one immediately.");
            owner.showChosenAd();
        }

    }

    @Override
    public final void onAdFailed(BaseAd ad, String slotId, String errorMessage) {
        if (delegate != null) {
            delegate.onAdFailed(ad, slotId, errorMessage);
        }

        // This runs whether or not a delegate exists, so recovery from a failed load does not
        // depend on the caller registering a listener.
        owner.reloadWithDelay();
    }

    @Override
    public final void onAdClicked(BaseAd ad, String slotId) {
        if (delegate != null) {
            delegate.onAdClicked(ad, slotId);
        }

    }
}
