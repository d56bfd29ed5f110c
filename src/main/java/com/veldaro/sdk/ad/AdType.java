/*
 * Ad format labels; BaseAd compares its adType string with these and with the type configured for
 * the slot.
 */
package com.veldaro.sdk.ad;

public enum AdType {
	AD_TYPE_BANNER("banner"),
	AD_TYPE_INTERSTITIAL("interstitial"),
	AD_TYPE_SPLASH("splash"),
	AD_TYPE_NATIVE("native"),
	AD_TYPE_VIDEO("incentivized");

	private String label;

	AdType(String label) {
		this.label = label;
	}
	
	public final String getLabel() {
		return label;
	}

}
