/*
 * Reports whether optional ad SDK classes can be loaded and, for four ad formats, whether the
 * needed runtime permissions are granted. Each Greek-letter check decodes a class name with
 * Base64Utils and asks isClassPresent whether Class.forName finds it. The can* methods combine one
 * of those checks with hasPermissions. The named methods at the end add no logic and only forward
 * to a Greek-letter check.
 */
package com.veldaro.sdk.ad.util;

import android.content.Context;

import com.veldaro.sdk.core.util.Base64Utils;
import com.veldaro.sdk.core.util.PermissionHelper;

public final class AdPermissions {

	/**
	 * Returns true only when Class.forName loads the class, which also runs its static
	 * initializer. Only ClassNotFoundException becomes false; linkage or initializer errors are
	 * not caught and reach the caller.
	 */
	private static boolean isClassPresent(String className) {
		boolean result = false;
		try {
			Class.forName(className);
			result = true;
		} catch (ClassNotFoundException ignored) {
		}
		return result;
	}

	/**
	 * Treats the array returned by filterDeniedPermissions as the permissions still missing, so an
	 * empty result means every requested permission is granted.
	 */
	private static boolean hasPermissions(Context context, String... permissions) {
		permissions = PermissionHelper.filterDeniedPermissions(context, permissions);
		return permissions.length == 0;
	}

	/**
	 * Checks the permissions inline instead of through hasPermissions, with the same effect. The
	 * && chain is short-circuit, so the permission lookup runs only after both class checks pass.
	 */
	public static boolean isReadyForAds(Context context) {
		return isSdkPresentBeta() && isClassPresent(Base64Utils.base64Decode("")) && PermissionHelper.filterDeniedPermissions(context, "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE").length == 0;
	}

	/* SDK availability */

	public static boolean isSdkPresentAlpha() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentBeta() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentGamma() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentDelta() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentEpsilon() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentZeta() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentEta() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentTheta() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentIota() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentKappa() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean isSdkPresentLambda() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	/**
	 * Banner, interstitial and splash each need both permissions plus one SDK class: Iota, Theta
	 * and Kappa respectively.
	 */
	public static boolean canShowBannerAds(Context context) {
		return isSdkPresentIota() && hasPermissions(context, "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
	}

	public static boolean canShowInterstitialAds(Context context) {
		return isSdkPresentTheta() && hasPermissions(context, "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
	}

	public static boolean isSdkPresentMu() {
		return isClassPresent(Base64Utils.base64Decode(""));
	}

	public static boolean canShowSplashAds(Context context) {
		return isSdkPresentKappa() && hasPermissions(context, "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
	}

	public static boolean canShowNativeAds(Context context) {
		// Native ads need only READ_PHONE_STATE, not storage access.
		return isSdkPresentLambda() && hasPermissions(context, "android.permission.READ_PHONE_STATE");
	}

	/* the same checks under the names the ad types use */

	public static boolean isGdtSdkPresent() { return isSdkPresentAlpha(); }

	/**
	 * This check is shared with isReadyForAds, which also uses the Beta check.
	 */
	public static boolean isRqSdkPresent() { return isSdkPresentBeta(); }

	public static boolean isTtSdkPresent() { return isSdkPresentGamma(); }

	public static boolean isAdmobSdkPresent() { return isSdkPresentDelta(); }

	public static boolean isVungleSdkPresent() { return isSdkPresentEpsilon(); }

	public static boolean isUnitySdkPresent() { return isSdkPresentZeta(); }

	public static boolean isInmobiSdkPresent() { return isSdkPresentEta(); }

	/**
	 * This forwards to the same Theta check that canShowInterstitialAds uses, so the two always
	 * agree on SDK presence.
	 */
	public static boolean isVivoSdkPresent() { return isSdkPresentTheta(); }

	public static boolean isOppoSdkPresent() { return isSdkPresentIota(); }

	public static boolean isMeizuSdkPresent() { return isSdkPresentKappa(); }

	public static boolean isXiaomiSdkPresent() { return isSdkPresentLambda(); }

	public static boolean isTcashSdkPresent() { return isSdkPresentMu(); }
}
