/*
 * Implements the routed weather service by wiring one model, presenter and view together in the
 * constructor and forwarding each service call to one of them. View creation, view recognition and
 * data binding go to the view. The display flag and forecast lookups and requests go to the model.
 * The model comes from WeatherModelFactory, while the presenter and view are created new for each
 * module instance.
 */
package com.iflytek.readassistant.biz.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenter;
import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenterImpl;
import com.iflytek.readassistant.biz.weather.model.WeatherModel;
import com.iflytek.readassistant.biz.weather.model.WeatherModelFactory;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewContract;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewImpl;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 天气模块实现
 */

public class WeatherModuleImpl implements WeatherService {

	private WeatherModel mModel;
	private WeatherPresenter mPresenter;
	private WeatherViewContract mView;

	public WeatherModuleImpl() {
		mModel = WeatherModelFactory.getInstance();
		mPresenter = new WeatherPresenterImpl();
		mView = new WeatherViewImpl();

		// Linking happens here so that every service method, each of which only delegates, finds
		// the presenter already holding the model and view and the view holding the presenter.
		mPresenter.setModel(mModel);
		mPresenter.setView(mView);
		mView.setPresenter(mPresenter);
	}

	@Override
	public View createWeatherView(Context ctx) {
		return mView.createView(ctx);
	}

	@Override
	public boolean isWeatherView(View view) {
		return mView.isWeatherView(view);
	}

	/**
	 * 将数据展示到View上
	 */
	@Override
	public void refreshWeatherViewData(View view, List<ForecastInfo> list) {
		mView.bindView(view,list);
	}

	@Override
	public boolean isNeedShowWeatherView() {
		return mModel.isNeedShowWeatherCard();
	}

	@Override
	public void setNeedShowWeatherCard(boolean isShow) {
		mModel.setNeedShowWeatherCard(isShow);
	}

	@Override
	public List<ForecastInfo> getCityWeather(String code) {
		return mModel.getCityWeather(code);
	}

	@Override
	public void requestCityWeather(String code, Callback<List<ForecastInfo>> callback) {
		mModel.requestCityWeather(code, callback);
	}

}
