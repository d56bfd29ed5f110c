/*
 * Keeps forecast lists in memory keyed by city code, shared through one lazily created instance,
 * and judges freshness from the update time of a list's first entry. The map is created on the
 * first put or get. Empty codes and empty lists are never stored, and an empty code reads as null.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 实现天气 Model 相关一级缓存（运行内存）
 */

public class WeatherCache {

	private HashMap<String, List<ForecastInfo>> cache;
	private static WeatherCache instance = null;

	public final static WeatherCache getInstance() {
		if(instance == null) {
			synchronized (WeatherCache.class){
				if(instance == null){
					instance = new WeatherCache();
				}
			}
		}
		return instance;
	}

	/**
	 * 写入缓存数据
	 */
	public final void putCache(String code, List<ForecastInfo> list){
		if(StringUtils.isEmpty(code) || CollectionUtils.isEmpty(list)){
			return;
		}
		if(cache == null){
			initCache();
		}
		cache.put(code, list);
	}

	/**
	 * 获取缓存
	 */
	public final List<ForecastInfo> getCache(String code){
		List<ForecastInfo> forecastInfoList = null;
		if(StringUtils.isEmpty(code)){
			return forecastInfoList;
		}
		if(cache == null){
			initCache();
		}
		return cache.get(code);
	}

	private void initCache(){
		cache = new HashMap<>();
	}


	/**
	 * 判断缓存数据是否过期，有效期为2小时
	 * @param list
	 * @return true or false 过期 or 未过期
	 */
	public static boolean isCacheExpired(List<ForecastInfo> list){
		boolean isExpired = true;
		if(CollectionUtils.isEmpty(list)){
			return isExpired;
		}
		long updateTime = -1;
		// Only the first entry's update time counts; an empty list or a null first entry reads as
		// expired.
		ForecastInfo forecastInfo = list.get(0);
		if(forecastInfo == null){
			return isExpired;
		} else {
			updateTime = forecastInfo.getUpdateTime();
		}

		//天气缓存时间为2小时
		final long interval = 2 * 60 * 60 * 1000;
		// Math.abs treats a time in the future like one in the past: with an interval of 7,200,000
		// ms, an update time three hours ahead or behind counts as expired, and one hour either
		// way does not.
		if(Math.abs(System.currentTimeMillis() - updateTime) > interval){
			isExpired = true;
		}else{
			isExpired = false;
		}

		return isExpired;
	}
}
