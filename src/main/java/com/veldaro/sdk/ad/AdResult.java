package com.veldaro.sdk.ad;

/**
 * One platform's answer in a load round: its weight, the platform name, the platform's ad object,
 * the round's request time and the slot parameters it was loaded with.
 */
public final class AdResult {
	final int weight;
	final String platform;
	private final Object ad;
	private final long requestTime;
	private final AdSlot slot;

	public AdResult(int weight, String platform, Object ad, long requestTime, AdSlot slot) {
		this.weight = weight;
		this.platform = platform;
		this.ad = ad;
		this.requestTime = requestTime;
		this.slot = slot;
	}

	public final int getAdType() {
		return weight;
	}

	public final String getPlatform() {
		return platform;
	}

	public final Object getAd() {
		return ad;
	}

	public final Object getAdObject() {
		return ad;
	}

	public final long getRequestTime() {
		return requestTime;
	}

	public final long getStartTime() {
		return requestTime;
	}

	public final AdSlot getSlot() {
		return slot;
	}

	public final AdSlot getAdSlot() {
		return slot;
	}

	@Override
	public final String toString() {
		return "{platform: " + platform + ", weight: " + weight + ", slot: " + slot + "}";
	}
}
