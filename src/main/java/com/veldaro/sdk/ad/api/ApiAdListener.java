/*
 * Callbacks an ad host implements to hear of load results, each image's outcome and clicks; the
 * failure callbacks carry no detail.
 */
package com.veldaro.sdk.ad.api;

public interface ApiAdListener {
    public void onLoaded(ApiAd apiAd);

    public void onLoadFailed();

    public void onPrimaryImageLoaded(ApiAd apiAd);

    public void onPrimaryImageFailed();

    public void onSecondaryImageLoaded(ApiAd apiAd);

    public void onSecondaryImageFailed();

    public void onClick();
}
