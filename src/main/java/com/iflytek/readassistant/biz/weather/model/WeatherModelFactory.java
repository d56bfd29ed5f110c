/*
 * Lazily creates one shared WeatherModel, backed by WeatherDataModel, using double-checked
 * locking. The volatile field lets the unlocked check see a fully built instance.
 */
package com.iflytek.readassistant.biz.weather.model;

/**
 * 提供天气数据模型，全局一份。
 */
public final class WeatherModelFactory {

    private static volatile WeatherModel instance;

    private WeatherModelFactory() {
    }

    public static WeatherModel getInstance() {
        if (instance == null) {
            synchronized (WeatherModelFactory.class) {
                if (instance == null) {
                    instance = new WeatherDataModel();
                }
            }
        }
        return instance;
    }
}
