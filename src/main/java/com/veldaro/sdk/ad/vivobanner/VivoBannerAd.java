/*
 * Wraps a banner class loaded by reflection from an encoded name, so this code builds without that
 * SDK. The constructor wraps a VivoBannerHandler in a proxy of the SDK's listener interface, which
 * routes callbacks to a VivoBannerListener. It then creates the banner with the activity and ad
 * unit id, calls setShowClose(false) and setRefresh(0). destroy and getAdView look up methods on
 * the live object; once it is null, destroy only clears the field and getAdView returns null.
 */
package com.veldaro.sdk.ad.vivobanner;

import android.app.Activity;
import android.view.View;

import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class VivoBannerAd {

	/**
	 * Null after destroy, or when newInstance failed.
	 */
	private Object vivoBanner;

	public VivoBannerAd(Activity activity, String adUnitId, final VivoBannerListener vivoBannerListener) {
		final Class<?> bannerClass = ReflectUtils.loadClass("Y29tLnZpdm8ubW9iaWxlYWQuYmFubmVyLlZpdm9CYW5uZXJBZA==");
		final Class<?> listenerClass = ReflectUtils.loadClass("Y29tLnZpdm8ubW9iaWxlYWQubGlzdGVuZXIuSUFkTGlzdGVuZXI=");
		// Both classes must load: loadClass returns null otherwise, and findConstructor or
		// newProxy would then throw NullPointerException.
		Constructor<?> constructor = ReflectUtils.findConstructor(bannerClass, Activity.class, String.class, listenerClass);
		//Create vivoAdListener
		Object vivoAdListener = ReflectUtils.newProxy(listenerClass, new VivoBannerHandler(this, vivoBannerListener));
		//Create vivoBanner
		vivoBanner = ReflectUtils.newInstance(constructor, activity, adUnitId, vivoAdListener);

		// Looked up on bannerClass. A missing method or a null vivoBanner ends in invokeMethod
		// printing the error and returning null, not throwing.
		Method methodCloseButtonVisibility = ReflectUtils.findMethod(bannerClass, "setShowClose", boolean.class);
		ReflectUtils.invokeMethod(vivoBanner, methodCloseButtonVisibility, false);
		Method methodRefresh = ReflectUtils.findMethod(bannerClass, "setRefresh", int.class);
		ReflectUtils.invokeMethod(vivoBanner, methodRefresh, 0);
	}

	public final void destroy() {
		if (vivoBanner != null) {
			Method method = ReflectUtils.findMethod(vivoBanner.getClass(), "destroy");
			ReflectUtils.invokeMethod(vivoBanner, method);
		}
		// Cleared even when the destroy call fails, so later calls do nothing.
		vivoBanner = null;
	}

	public final View getAdView() {
		if (vivoBanner == null) {
			return null;
		}

		// Uses the runtime class of the instance. Returns null if the method is missing or the
		// call fails.
		Method method = ReflectUtils.findMethod(vivoBanner.getClass(), "getAdView");
		View adView = (View) ReflectUtils.invokeMethod(vivoBanner, method);
		return adView;
	}
}
