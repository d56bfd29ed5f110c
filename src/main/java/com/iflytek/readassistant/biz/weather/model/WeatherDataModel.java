/*
 * Serves weather data from the in-memory cache and from a network request, and keeps the show-card
 * flag in settings. requestCityWeather posts a refresh event when the cached list is under two
 * hours old. Otherwise it starts a user id sync whose listener sends the forecast request. The
 * reply goes through WeatherForecastCallback, which fills the cache that getCityWeather reads. The
 * show flag is stored with the time it was set, so it holds only for that day.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.weather.event.WeatherEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

/**
 * 天气 Model 实现
 */

public final class WeatherDataModel implements WeatherModel {

	/**
	 * WeatherForecastCallback writes replies into this cache through its owner reference.
	 */
	WeatherCache cache;

	public WeatherDataModel() {
		cache = WeatherCache.getInstance();
	}

	/**
	 * 是否显示天气卡片
	 */
	@Override
	public final void setNeedShowWeatherCard(boolean isShow) {
		Logger.i("WeatherCardStatsHelper", "setNeedShowWeatherCard()| isShow = " + isShow);
		//设置更新时间
		long updateTime = System.currentTimeMillis();
		Logger.i("WeatherCardStatsHelper", "setUpdateTime()| updateTime = " + updateTime);
		// The time is saved on every call so isNeedShowWeatherCard applies the stored flag only
		// on the same day.
		SettingsStore.getInstance("FLYSETTING").putLong("com.iflytek.readassistant.voicereader.KEY_WEATHER_CARD_UPDATE_TIME", updateTime);
		//设置天气卡片显示状态
		SettingsStore.getInstance("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.KEY_WEATHER_CARD_SHOW", isShow);
	}

	@Override
	public final List<ForecastInfo> getCityWeather(String code) {
		// Reads only the cache and never starts a request; a missing entry returns null.
		Logger.d("WeatherModelImpl", "getCityWeather() | code = " + code);
		if(StringUtils.isEmpty(code)){
			Logger.d("WeatherModelImpl", "getCityWeather() | code is null, return null");
			return null;
		}
		//查缓存
		return cache.getCache(code);
	}

	@Override
	public final void requestCityWeather(String code, Callback<List<ForecastInfo>> callback) {
		Logger.d("WeatherModelImpl", "requestCityWeather() | code = " + code);
		if(StringUtils.isEmpty(code)){
			Logger.d("WeatherModelImpl", "requestCityWeather() | code is null, do nothing");
			return;
		}
		// A fresh cache hit posts the refresh event and returns without calling the callback;
		// listeners then read the data through getCityWeather.
		List<ForecastInfo> forecastInfoList = cache.getCache(code);

		//缓存过期时间判断
		if(!CollectionUtils.isEmpty(forecastInfoList) && !WeatherCache.isCacheExpired(forecastInfoList)){
			//有缓存并且缓存未过期，通知天气更新事件，不需重复请求
			Logger.d("WeatherModelImpl", "requestCityWeather() | forecastInfoList have cache, is not overdue");
			EventBusManager.getBus(EventBusKeys.WEATHER).post(new WeatherEvent("0", ""));
			return;
		}

		// Each request gets its own context and callback wrapper, so the reply is cached under the
		// code it was sent for.
		ForecastRequestContext requestContext = new ForecastRequestContext();
		Callback<List<ForecastInfo>> requestCallback = new WeatherForecastCallback(this, code, callback);
		Logger.d("GetForecastRequestHelper", "sendRequest()");
		// The request type sent is always the constant "1".
		if (!StringUtils.isEmpty(code)
				&& !StringUtils.isEmpty("1")) {
			// The helper is the sync listener: its onSuccess sends the forecast request, and its
			// onFailure reports error 300004 through the wrapped callback.
			SyncStarter.start(new ForecastRequestHelper(requestContext, code, "1", requestCallback));
		} else {
			Logger.d("GetForecastRequestHelper", "sendRequest() | code or type is null");
		}
	}

	@Override
	public final boolean isNeedShowWeatherCard() {
		// 与上次设置不在同一天时默认显示
		boolean isShow = true;
		long updateTime = SettingsStore.getInstance("FLYSETTING").getLong("com.iflytek.readassistant.voicereader.KEY_WEATHER_CARD_UPDATE_TIME", 0L);
		// Example: a flag set to false hides the card for the rest of that day; on a later day the
		// stored time falls on a different day and the card shows again. With no stored time, the
		// default 0 is a different day, so the card shows.
		boolean isSameDay = DateUtils.isSameDay(System.currentTimeMillis(), updateTime);
		if(isSameDay) {
			Logger.i("WeatherCardStatsHelper", "isNeedShowWeatherCard()| interval < ONE_DAY");
			isShow = SettingsStore.getInstance("FLYSETTING").getBoolean("com.iflytek.readassistant.voicereader.KEY_WEATHER_CARD_SHOW", true);
		} else {
			Logger.i("WeatherCardStatsHelper", "isNeedShowWeatherCard()| interval > ONE_DAY, return ture");
		}
		return isShow;
	}
}
