/*
 * Receives the result of an image load and stores the bitmap as the owning banner's background. On
 * error the field is left as it was.
 */
package com.veldaro.sdk.ad.banner;

import android.graphics.Bitmap;

import com.veldaro.sdk.ad.util.ImageCallback;

final class BitmapCallback implements ImageCallback {
    final BannerAd owner;
    BitmapCallback(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        owner.backgroundBitmap = bitmap;
    }

    @Override
    public final void onError() {
    }
}
