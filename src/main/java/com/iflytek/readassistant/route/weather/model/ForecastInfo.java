/*
 * Holds one weather forecast entry and converts it to and from org.json objects under snake_case
 * keys such as highest_temp and update_time. parseJson fills the fields from a JSONObject and
 * toJson writes them back, so both must keep the same key names for a round trip; the class is
 * also Serializable for Java serialization. Apart from date and updateTime, every value is kept as
 * a raw string without parsing.
 */
package com.iflytek.readassistant.route.weather.model;

import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气预告信息
 **/
public final class ForecastInfo implements JsonSerializable, Serializable {

	/**
	 * Numeric forecast date read with optLong, so a missing key yields 0.
	 */
	private long date;
	private String weather;
	private String highestTemp;
	private String lowestTemp;
	private String wind;
	private String power;
	private String realTimePower;
	private String temperature;
	private String humidity;
	private String city;
	private String desc;
	/**
	 * Numeric update time; optLong gives 0 when update_time is absent.
	 */
	private long updateTime;
	/**
	 * Nested image data, written under the imagedata key only when non-null.
	 */
	private ImageData imageData;

	/**
	 * 获取天气预报数字时间
	 */
	public final long getDate() {
		return date;
	}

	/**
	 * 设置天气预报数字时间
	 */
	public final void setDate(long date) {
		this.date = date;
	}

	/**
	 * 获取天气预报描述字符串
	 */
	public final String getWeather() {
		return weather;
	}

	/**
	 * 设置天气预报描述字符串
	 */
	public final void setWeather(String weather) {
		this.weather = weather;
	}

	/**
	 * 获取最高温度描述字符串
	 */
	public final String getHighestTemp() {
		return highestTemp;
	}

	/**
	 * 设置最高温度描述字符串
	 */
	public final void setHighestTemp(String highestTemp) {
		this.highestTemp = highestTemp;
	}

	/**
	 * 获取最低温度描述字符串
	 */
	public final String getLowestTemp() {
		return lowestTemp;
	}

	/**
	 * 设置最低温度的描述字符串
	 */
	public final void setLowestTemp(String lowestTemp) {
		this.lowestTemp = lowestTemp;
	}

	/**
	 * 获取风向的描述字符串，如东风，西风
	 */
	public final String getWind() {
		return wind;
	}

	/**
	 * 设置风向的描述字符串，如：东风，西风
	 */
	public final void setWind(String wind) {
		this.wind = wind;
	}

	/**
	 * 设置风力数字描述字符串
	 */
	public final void setPower(String power) {
		this.power = power;
	}

	/**
	 * 获取实时风力描述字符串
	 */
	public final String getRealTimePower() {
		return realTimePower;
	}

	/**
	 * 设置实时风力描述字符串
	 */
	public final void setRealTimePower(String realTimePower) {
		this.realTimePower = realTimePower;
	}

	/**
	 * 获取实时温度描述字符串
	 */
	public final String getTemperature() {
		return temperature;
	}

	/**
	 * 设置实时温度描述字符串
	 */
	public final void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	/**
	 * 设置空气湿度描述字符串
	 */
	public final void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	/**
	 * 设置城市名称
	 */
	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * 设置天气描述字符串
	 */
	public final void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 获取天气信息更新时间
	 */
	public final long getUpdateTime() {
		return updateTime;
	}

	/**
	 * 设置天气信息更新时间
	 */
	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 获取天气图片数据
	 */
	public final ImageData getImageData() {
		return imageData;
	}

	/**
	 * 设置天气图片数据
	 */
	public final void setImageData(ImageData imageData) {
		this.imageData = imageData;
	}

	/**
	 * A null object leaves every field unchanged. Missing string keys become empty strings via
	 * optString and missing numbers become 0, but imagedata is read with getJSONObject, so a
	 * missing or non-object value throws JSONException after the scalar fields have already been
	 * overwritten.
	 */
	@Override
	public final void parseJson(final JSONObject jsonObject) throws
			JSONException {
		if (null != jsonObject) {
			date = jsonObject.optLong("date");
			weather = jsonObject.optString("weather");
			highestTemp = jsonObject.optString("highest_temp");
			lowestTemp = jsonObject.optString("lowest_temp");
			wind = jsonObject.optString("wind");
			power = jsonObject.optString("power");
			realTimePower = jsonObject.optString("real_time_power");
			temperature = jsonObject.optString("temperature");
			humidity = jsonObject.optString("humidity");
			city = jsonObject.optString("city");
			updateTime = jsonObject.optLong("update_time");
			desc = jsonObject.optString("desc");
			// A fresh ImageData is assigned only once its own parse returns, so a throw leaves the
			// previous imageData in place.
			ImageData imageData = new ImageData();
			imageData.parseJson(jsonObject.getJSONObject("imagedata"));
			this.imageData = imageData;
		}
	}

	/**
	 * Builds a new JSONObject on each call, using the same keys parseJson reads, so the output can
	 * be fed back to parseJson when imagedata is present.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("date", date);
		jsonObject.put("weather", weather);
		jsonObject.put("highest_temp", highestTemp);
		jsonObject.put("lowest_temp", lowestTemp);
		jsonObject.put("wind", wind);
		jsonObject.put("power", power);
		jsonObject.put("real_time_power", realTimePower);
		jsonObject.put("temperature", temperature);
		jsonObject.put("humidity", humidity);
		jsonObject.put("city", city);
		jsonObject.put("desc", desc);
		jsonObject.put("update_time", updateTime);
		jsonObject.put("temperature", temperature);
		// A null imageData is skipped rather than serialised.
		if (null != imageData) {
			jsonObject.put("imagedata", imageData.toJson());
		}
		return jsonObject;
	}

	/**
	 * Serialises through toJson; any JSONException from it propagates to the caller.
	 */
	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		return jsonObject != null ? jsonObject.toString() : null;
	}

	/**
	 * Debug text; its labels carry an m prefix and differ from the JSON keys, and imageData is
	 * printed through its own toString.
	 */
	@Override
	public final String toString() {
		return "ForecastInfo{" + "mDate=" + date + ", mWeather='" + weather +
				'\'' + ", mHighestTemp='" + highestTemp + '\'' +
				", mLowestTemp='" + lowestTemp + '\'' + ", mWind='" + wind +
				'\'' + ", mPower='" + power + '\'' + ", mRealTimePower='" +
				realTimePower + '\'' + ", mTemperature='" + temperature +
				'\'' + ", mHumidity='" + humidity + '\'' + ", mCity='" + city +
				'\'' + ", mDesc='" + desc + '\'' + ", mUpdateTime=" +
				updateTime + ", mImageData=" + imageData + '}';
	}
}
