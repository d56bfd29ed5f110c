package com.iflytek.readassistant.biz.weather.presenter;

import com.iflytek.readassistant.biz.weather.model.WeatherModel;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewContract;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 天气卡片presenter
 */
public interface WeatherPresenter extends Presenter<WeatherModel, WeatherViewContract> {

}
