/*
 * Stores the loaded screenshot bitmap on the ad and notifies its listener. When no listener is
 * set, the bitmap is neither stored nor added to the recycle list.
 */
package com.veldaro.sdk.ad.api;

import android.graphics.Bitmap;

import com.veldaro.sdk.ad.util.ImageCallback;

final class PrimaryImageCallback implements ImageCallback {
    final ApiAd apiAd;

    PrimaryImageCallback(ApiAd apiAd) {
        this.apiAd = apiAd;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if (this.apiAd.listener != null) {
            this.apiAd.bitmaps.add(bitmap);
            this.apiAd.primaryImage = bitmap;
            this.apiAd.listener.onPrimaryImageLoaded(this.apiAd);
        }
    }

    @Override
    public final void onError() {
        if (this.apiAd.listener != null) {
            this.apiAd.listener.onPrimaryImageFailed();
        }
    }
}
