/*
 * Wraps the caller's callback for one city request. On a result it writes the list to the shared
 * cache under the request code, forwards the list to the caller if there is one, then posts the
 * weather refresh event. On an error it only forwards the error and leaves the cache and the bus
 * untouched.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.weather.event.WeatherEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 天气请求回调类
 */
final class WeatherForecastCallback implements Callback<List<ForecastInfo>> {

    private String code;
    private Callback<List<ForecastInfo>> callback;
    final WeatherDataModel owner;

    public WeatherForecastCallback(WeatherDataModel owner, String code, Callback<List<ForecastInfo>> callback){
        this.owner = owner;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void onResult(List<ForecastInfo> forecastInfoList, long sessionId) {
        Logger.d("WeatherModelImpl", "onResult() | forecastInfoList = " + forecastInfoList);
        //数据写入缓存
        owner.cache.putCache(code, forecastInfoList);
        //获取到数据，回调给调用方
        if(callback != null){
            // Because putCache ignores empty or null lists, an empty reply still reaches the
            // caller and the event but leaves any older cached list in place.
            callback.onResult(forecastInfoList, sessionId);
        }
        //数据回来后发送天气刷新事件
        EventBusManager.getBus(EventBusKeys.WEATHER).post(new WeatherEvent("0", ""));
    }

    @Override
    public final void onError(String errorId, String errorDescription, long sessionId) {
        Logger.d("WeatherModelImpl", "onError() errorCode= " + errorId + ", errorDesc = " + errorDescription);
        if(callback != null){
            callback.onError(errorId, errorDescription, sessionId);
        }
    }
}
