package com.veldaro.sdk.core.util;

import java.util.HashMap;
import java.util.Map;

public final class MapUtil {
	
	/**
	 * build map with key & value
	 * 
	 * @param keys   map keys
	 * @param values map values, same length as keys
	 * @return map of keys to values
	 */
	public static Map<String, Object> buildMap(String[] keys, Object[] values) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (keys.length != values.length) {
			throw new RuntimeException("key array length NOT equal value array length, please check");
		}
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], values[i]);
		}
		return map;
	}
}
