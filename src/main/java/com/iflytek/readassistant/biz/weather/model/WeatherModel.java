/*
 * Defines the weather model: a daily display flag for the card, a cache lookup by city code, and
 * an asynchronous request that delivers forecasts through a callback.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 天气 Model 接口
 */
public interface WeatherModel extends RequestModel {
    /**
     * 设置是否需要显示天气卡片
     */
    void setNeedShowWeatherCard(boolean isShow);

    boolean isNeedShowWeatherCard();

    /**
     * 查询缓存
     */
    List<ForecastInfo> getCityWeather(String code);

    /**
     * 请求城市天气数据
     */
    void requestCityWeather(String code, Callback<List<ForecastInfo>> callback);
}
