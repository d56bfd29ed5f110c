package com.veldaro.sdk.ad.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Picks one enabled platform name at random, with odds set by its weight, using a Random shared
 * across calls and seeded from the clock.
 */
public final class WeightedRandom {
	private static Random random = new Random(System.currentTimeMillis());

	/**
	 * Returns null when the lists differ in length or the weights sum to 0, as with an empty list.
	 */
	private static String pickWeightedIndex(List<String> platforms, List<Integer> weights) {
		if (platforms.size() != weights.size()) {
			return null;
		}
		int totalWeight = 0;
		for (Integer i : weights) {
			totalWeight += i;
		}
		if (totalWeight == 0) {
			return null;
		}
		// Draws from 0..total inclusive and walks the list, subtracting weights until the value
		// drops to 0 or below. For weights [2,3], total 5: draws 0, 1 and 2 pick the first entry
		// and 3, 4 and 5 pick the second, because a draw of 0 skips the loop.
		int randomNumber = random.nextInt(totalWeight + 1);
		int i = 0;
		while (randomNumber > 0) {
			randomNumber -= weights.get(i);
			if (randomNumber <= 0) {
				break;
			}
			i++;
		}
		return platforms.get(i);
	}

	/**
	 * Only entries that are enabled and have a positive weight join the draw. Returns null if none
	 * qualify.
	 */
	public static String pickWeightedItem(PlatformInfo... platformInfo) {
		List<String> platforms = new ArrayList<String>();
		List<Integer> weights = new ArrayList<Integer>();
		for (PlatformInfo p : platformInfo) {
			if (p.isEnabled() && p.getWeight() > 0) {
				platforms.add(p.getName());
				weights.add(p.getWeight());
			}
		}
		return pickWeightedIndex(platforms, weights);
	}
}
