/*
 * Pairs a weather label with its drawable resource id for one weather code.
 */
package com.iflytek.readassistant.biz.weather.helper;

final class WeatherItem {
    String text;
    int iconRes;

    public WeatherItem(String text, int icon) {
        this.text = text;
        this.iconRes = icon;
    }
}
