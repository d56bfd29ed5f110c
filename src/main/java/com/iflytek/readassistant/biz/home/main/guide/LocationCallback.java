/*
 * Receives the location result requested by HomeCommonHelper and passes a fix on to the channel
 * and weather modules.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

final class LocationCallback implements Callback {
	final HomeCommonHelper outer;

	LocationCallback(HomeCommonHelper homeCommonHelperVal) {
		outer = homeCommonHelperVal;
	}

	@Override
	public void onResult(Object result, long reqId) {
		// A null result updates nothing, and errors are ignored too.
		LocationData locationData = (LocationData) result;
		if (locationData != null) {
			// 定位成功后添加本地频道
			ModuleFactory.getModule(ChannelService.class).updateLocalChannel(locationData);
			// 获取该位置当前天气
			ModuleFactory.getModule(WeatherService.class).requestCityWeather(locationData.getAdCode(), null);
		}
	}

	@Override
	public void onError(String errorCode, String errorMsg, long reqId) {
	}
}
