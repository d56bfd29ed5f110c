/*
 * Stores the loaded icon bitmap on the ad and in its recycle list whether or not a listener is
 * set, then notifies the listener if one is present. Failures only notify.
 */
package com.veldaro.sdk.ad.api;

import android.graphics.Bitmap;

import com.veldaro.sdk.ad.util.ImageCallback;

final class SecondaryImageCallback implements ImageCallback {
    final ApiAd apiAd;

    SecondaryImageCallback(ApiAd apiAd) {
        this.apiAd = apiAd;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        this.apiAd.bitmaps.add(bitmap);
        this.apiAd.secondaryImage = bitmap;
        if (this.apiAd.listener != null) {
            this.apiAd.listener.onSecondaryImageLoaded(this.apiAd);
        }
    }

    @Override
    public final void onError() {
        if (this.apiAd.listener != null) {
            this.apiAd.listener.onSecondaryImageFailed();
        }
    }
}
