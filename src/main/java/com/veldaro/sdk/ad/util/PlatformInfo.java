package com.veldaro.sdk.ad.util;

/**
 * A loaded platform's name and weight, for the weighted pick. A platform with no name is not
 * enabled.
 */
public final class PlatformInfo {
	private final String name;
	private final int weight;

	public PlatformInfo(String name, int weight) {
		this.name = name;
		this.weight = weight;
	}

	public final String getName() {
		return name;
	}

	public final int getWeight() {
		return weight;
	}

	public final boolean isEnabled() {
		return name != null;
	}
}
