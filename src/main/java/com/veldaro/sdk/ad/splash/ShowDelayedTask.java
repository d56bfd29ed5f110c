package com.veldaro.sdk.ad.splash;

/**
 * This runs the load that show postponed while the requested rotation settled.
 */
final class ShowDelayedTask implements Runnable
{
	final SplashAd owner;

	ShowDelayedTask(SplashAd splashAd)
	{
		owner = splashAd;
	}

	@Override
	public final void run()
	{
		owner.load();
	}
}
