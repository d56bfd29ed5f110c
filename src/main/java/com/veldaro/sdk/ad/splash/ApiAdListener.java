package com.veldaro.sdk.ad.splash;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.NativeListener;

/**
 * This reports api native results to the owning SplashAd, tagged "api" and carrying the weight,
 * request time and slot captured at load.
 */
final class ApiAdListener implements NativeListener
{
	final SplashAd owner;
	final int weight;
	final long requestTime;
	final AdSlot adInfo;

	ApiAdListener(SplashAd splashAd, int weight, long requestTime, AdSlot adSlot)
	{
		owner = splashAd;
		this.weight = weight;
		this.requestTime = requestTime;
		adInfo = adSlot;
	}

	@Override
	public final void onAdLoaded(NativeBase nativeAd)
	{
		owner.onPlatformLoaded(new AdResult(weight, "api", nativeAd, requestTime, adInfo));
	}

	@Override
	public final void onAdFailed(NativeBase nativeAd, String message)
	{
		// A failure carries no ad object, only the message.
		owner.onPlatformLoadFailed(new AdResult(weight, "api", null, requestTime, adInfo), message);
	}

	@Override
	public final void onClose()
	{
	}

	@Override
	public final void onClick()
	{
		// A click report carries no ad object.
		owner.onPlatformClicked(new AdResult(weight, "api", null, requestTime, adInfo));
	}
}
