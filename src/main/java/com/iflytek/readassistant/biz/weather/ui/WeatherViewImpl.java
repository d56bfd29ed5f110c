/*
 * Implements the contract by building WeatherView instances and passing forecast lists to
 * refreshData; the remaining view callbacks do nothing.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseView;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气卡片view
 */
public final class WeatherViewImpl extends BaseView<WeatherPresenter, List<ForecastInfo>> implements
        WeatherViewContract {
    /**
     * Data reaches the card only through bindView; this callback drops what it receives.
     */
    @Override
    public final void setData(List<ForecastInfo> data) {
    }

    @Override
    public final WeatherView createView(Context context) {
        return new WeatherView(context);
    }

    @Override
    public final boolean isWeatherView(View weatherView) {
        return weatherView instanceof WeatherView;
    }

    /**
     * Views that are not a WeatherView are ignored, so passing any other view does nothing.
     */
    @Override
    public final void bindView(View view, List<ForecastInfo> data) {
        if (view instanceof WeatherView) {
            WeatherView weatherView = (WeatherView) view;
            weatherView.refreshData(data);
        }
    }

    @Override
    public final void refreshView() {
    }

    @Override
    public final void setSpeakerName(String speakerName) {
    }
}
