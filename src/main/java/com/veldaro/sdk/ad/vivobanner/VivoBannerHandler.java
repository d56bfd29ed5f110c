/*
 * The invocation handler behind the listener proxy built in VivoBannerAd. It logs each callback by
 * name and forwards five known callbacks to VivoBannerListener, passing the wrapper to onAdReady
 * and onAdFailed. Any other method name is only logged and returns null.
 */
package com.veldaro.sdk.ad.vivobanner;

import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class VivoBannerHandler implements InvocationHandler {

	final VivoBannerAd wrapper;
	/**
	 * Called without a null check in every forwarded callback.
	 */
	final VivoBannerListener listener;

	VivoBannerHandler(VivoBannerAd wrapper, VivoBannerListener listener) {
		this.wrapper = wrapper;
		this.listener = listener;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) {
		Logger.info("APVivoBanner", "vivo banner method callback: " + method.getName());

		// Stays null when onAdFailed arrives with no argument, or when getErrorMsg is missing or
		// returns null.
		String errorMsg = null;
		switch (method.getName()) {
			case "onAdReady":
				listener.onAdReady(wrapper);
				break;
			case "onAdShow":
				listener.onAdShow();
				break;
			case "onAdClick":
				listener.onAdClick();
				break;
			case "onAdClosed":
				listener.onAdClosed();
				break;
			case "onAdFailed":
				if (args != null && args.length > 0 && args[0] != null) {
					errorMsg = ReflectUtils.invokeStringGetter(args, 0, "getErrorMsg");
				}
				listener.onAdFailed(wrapper, errorMsg);
				break;
		}
		return null;
	}
}
