/*
 * Lets callers create a weather card view, fill it with a forecast list, and tell whether a given
 * view is such a card.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气卡片view
 */
public interface WeatherViewContract extends MvpView<WeatherPresenter, List<ForecastInfo>> {
    WeatherView createView(Context context);

    void bindView(View view, List<ForecastInfo> list);

    boolean isWeatherView(View weatherView);
}
