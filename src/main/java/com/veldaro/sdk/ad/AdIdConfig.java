package com.veldaro.sdk.ad;

/**
 * The three config keys of one platform: its app id (in the mediation config), its placement id
 * and its weight (in the slot's mediation).
 */
final class AdIdConfig {
	final String idKey;
	final String placementKey;
	final String weightKey;

	private AdIdConfig(String idKey, String placementKey, String weightKey) {
		this.idKey = idKey;
		this.placementKey = placementKey;
		this.weightKey = weightKey;
	}

	static AdIdConfig create(String idKey, String placementKey, String weightKey) {
		return new AdIdConfig(idKey, placementKey, weightKey);
	}
}
