/*
 * Has no fields; a new instance is made for each weather request and stored by
 * ForecastRequestHelper.
 */
package com.iflytek.readassistant.biz.weather.model;

public final class ForecastRequestContext {

}
