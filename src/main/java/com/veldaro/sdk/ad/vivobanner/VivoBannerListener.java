/*
 * Callbacks forwarded by VivoBannerHandler; errorMessage may be null.
 */
package com.veldaro.sdk.ad.vivobanner;

public interface VivoBannerListener {
	void onAdShow();

	void onAdReady(VivoBannerAd banner);

	void onAdFailed(VivoBannerAd banner, String errorMessage);

	void onAdClick();

	void onAdClosed();
}
