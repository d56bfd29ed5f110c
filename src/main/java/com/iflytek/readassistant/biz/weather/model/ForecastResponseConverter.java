/*
 * Turns a ForecastResponse into a list of ForecastInfo for the request callback. parseResponse
 * walks the response items in order and converts each with convert. convert copies every field one
 * to one and passes the image data through EntityConverter.convertTag.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastItem;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastResponse;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气预报返回数据转换
 */
final class ForecastResponseConverter extends ProtobufResponseHandler {
    public ForecastResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object entity) {
        List<ForecastInfo> forecastInfoList = null;

        // The cast relies on the handler having been built for ForecastResponse, as
        // ForecastRequestHelper does.
        ForecastResponse response = (ForecastResponse) entity;
        ForecastItem[] forecastItems = response.items;
        // A null items array yields null rather than an empty list, while an empty array yields an
        // empty list, so callers see the two cases differently.
        if(forecastItems != null) {
            forecastInfoList = new ArrayList<>();
            for(ForecastItem forecastItem : forecastItems) {
                ForecastInfo forecastInfo = convert(forecastItem);
                // Null items are skipped, so the list can be shorter than the array; for example,
                // three items with one null give two entries.
                if(forecastInfo != null) {
                    forecastInfoList.add(forecastInfo);
                }
            }
        }
        return forecastInfoList;
    }

    /**
     * Returns null for a null item and otherwise a new object; no field is checked or given a
     * default.
     */
    private ForecastInfo convert(ForecastItem forecastItem) {
        ForecastInfo forecastInfo = null;
        if(forecastItem != null) {
            forecastInfo = new ForecastInfo();
            forecastInfo.setDate(forecastItem.date);
            forecastInfo.setWeather(forecastItem.weather);
            forecastInfo.setHighestTemp(forecastItem.highestTemp);
            forecastInfo.setLowestTemp(forecastItem.lowestTemp);
            forecastInfo.setWind(forecastItem.wind);
            forecastInfo.setPower(forecastItem.power);
            forecastInfo.setRealTimePower(forecastItem.realTimePower);
            forecastInfo.setTemperature(forecastItem.temperature);
            forecastInfo.setHumidity(forecastItem.humidity);
            forecastInfo.setCity(forecastItem.city);
            forecastInfo.setDesc(forecastItem.desc);
            forecastInfo.setUpdateTime(forecastItem.updateTime);
            forecastInfo.setImageData(EntityConverter.convertTag(forecastItem.imageData));
        }
        return forecastInfo;
    }
}
