/*
 * Event with a code and a message, posted on the weather bus to signal that forecast data has been
 * refreshed.
 */
package com.iflytek.readassistant.biz.weather.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 天气刷新 Event
 */
public final class WeatherEvent extends EventBaseParam {

    public WeatherEvent(String code, String message) {
        super(code, message);
    }
}
