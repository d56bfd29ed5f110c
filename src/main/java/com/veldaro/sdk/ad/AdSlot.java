package com.veldaro.sdk.ad;

/**
 * A platform's parameters for one slot: the platform app id (from the mediation config), the
 * placement id and the weight (from the slot's own mediation).
 */
public final class AdSlot {
	final String id;
	final String placementId;
	final int weight;

	public AdSlot(String id, String placementId, int weight) {
		this.id = id;
		this.placementId = placementId;
		this.weight = weight;
	}

	public final String getAppId() {
		return id;
	}

	public final String getPlacementId() {
		return placementId;
	}

	public final String getSlotId() {
		return placementId;
	}

	public final String getCodeId() {
		return placementId;
	}

	public final int getWeight() {
		return weight;
	}

	public final int getAdType() {
		return weight;
	}

	@Override
	public final String toString() {
		return "{id: " + id + ", placementId: " + placementId + ", weight: " + weight + "}";
	}
}
