/*
 * Weather forecast contract: requestCityWeather delivers a city's forecasts through a callback,
 * getCityWeather returns stored ones, and the view methods create, recognise and refill a forecast
 * View from a ForecastInfo list, alongside a show flag.
 */
package com.iflytek.readassistant.route.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * @ingroup BusinessModule
 * @brief 天气预告接口
 */
public interface WeatherService {

    boolean isNeedShowWeatherView();

    void setNeedShowWeatherCard(boolean isShowWeatherCard);

    /**
     * 获取城市天气预告
     * @param callback 获取城市天气预告回调，获取数据成功后回调
     */
    void requestCityWeather(String cityName, Callback<List<ForecastInfo>> callback);

    /** 获取缓存的城市天气预告数据 */
    List<ForecastInfo> getCityWeather(String cityName);

    /** 创建天气预告View对象 */
    View createWeatherView(Context context);

    /** 判断指定的View对象是否是天气预告View */
    boolean isWeatherView(View weatherView);

    /** 刷新天气预告View对象 */
    void refreshWeatherViewData(View view, List<ForecastInfo> weatherInfo);

}
