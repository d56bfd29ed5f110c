/*
 * Custom card view that inflates its layout, keeps references to the today and tomorrow widgets,
 * and sends clicks on the background and change-city button to one shared listener. refreshData
 * picks today's forecast from the list by date, falling back to the first entry, and takes the
 * entry after it as tomorrow. Labels and icons are resolved through WeatherMapper, and the
 * background image is loaded by Glide. Views are only written and never cleared, so anything a
 * refresh leaves unset keeps its earlier content.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.weather.helper.WeatherMapper;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 天气卡片view
 */
public class WeatherView extends FrameLayout {
    /**
     * Kept for WeatherClickListener, which starts the city picker with it.
     */
    Context context;

    private ImageView bgImage;
    // 切换城市按钮
    private View changeCityButton;

    private TextView todayTemp;
    private TextView todayHighTemp;
    private TextView todayLowTemp;
    private TextView todayDesc;

    private ImageView tomorrowIcon;
    private TextView tomorrowHighTemp;
    private TextView tomorrowLowTemp;
    private TextView tomorrowDesc;

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ra_view_weather_card, this);
        bgImage = (ImageView) findViewById(R.id.weather_card_bg_imageview);
        changeCityButton = findViewById(R.id.weather_card_change_city_btn);
        todayTemp = (TextView) findViewById(R.id.weather_card_today_temperature);
        todayHighTemp = (TextView) findViewById(R.id.weather_card_today_highest_temp);
        todayLowTemp = (TextView) findViewById(R.id.weather_card_today_lowest_temp);
        todayDesc = (TextView) findViewById(R.id.weather_card_today_desc);

        tomorrowIcon = (ImageView) findViewById(R.id.weather_card_tomorrow_icon);
        tomorrowHighTemp = (TextView) findViewById(R.id.weather_card_tomorrow_highest_temp);
        tomorrowLowTemp = (TextView) findViewById(R.id.weather_card_tomorrow_lowest_temp);
        tomorrowDesc = (TextView) findViewById(R.id.weather_card_tomorrow_desc);

        // clickListener is already set here, because field initializers run right after super(...)
        // returns and before the rest of this body, even though the field is declared below.
        bgImage.setOnClickListener(clickListener);
        changeCityButton.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new WeatherClickListener(this);

    public final void refreshData(List<ForecastInfo> forecastInfoList) {
        Logger.debug("WeatherView", "refreshData() | forecastInfoList = " +
                forecastInfoList);
        // A null or empty list returns before any view is touched, so the card keeps what it
        // showed last.
        if (CollectionUtils.isEmpty(forecastInfoList)) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        int derIndex = 0;
        ForecastInfo todayForecast;
        // 找到日期为今天的预报，找不到时用第一条
        for (int forecastIndex = 0;
             forecastIndex < forecastInfoList.size(); forecastIndex++) {
            todayForecast = forecastInfoList.get(forecastIndex);
            // A null entry reached during the scan ends the whole refresh: with [yesterday, null,
            // today] nothing is updated, while a null after a matched entry is never reached.
            if (todayForecast == null) {
                return;
            }

            if (DateUtils.isSameDay(currentTime, todayForecast.getDate())) {
                derIndex = forecastIndex;
                break;
            }
        }

        // The loop variable holds the last scanned entry when no date matches. With three entries
        // and none for today, the loop ends on the third, but derIndex is still 0, so this reload
        // shows the first.
        todayForecast = forecastInfoList.get(derIndex);
        ForecastInfo tomorrowForecast = null;
        // Tomorrow is shown only if an entry follows today's. With 2 entries and today at 0,
        // index 1 is shown; with 1 entry, none is.
        if (derIndex + 1 < forecastInfoList.size()) {
            tomorrowForecast = forecastInfoList.get(derIndex + 1);
        }

        String imageUrl;
        if (todayForecast != null) {
            todayTemp.setText(todayForecast.getTemperature() + "℃");
            todayHighTemp.setText(todayForecast.getHighestTemp() + "℃");
            todayLowTemp.setText(todayForecast.getLowestTemp() + "℃");
            // getInstance() runs first, which fills the mapper's tables before the static lookup.
            todayDesc.setText(WeatherMapper.getInstance().getWeatherDesc(todayForecast));

            // Without image data the URL is empty; the default drawable serves as both placeholder
            // and error image.
            imageUrl = todayForecast.getImageData() == null ? "" :
                    todayForecast.getImageData().getUrl();
            Glide.with(getContext()).load(imageUrl).asBitmap().dontAnimate()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.drawable.ra_ic_weather_default)
                    .error(R.drawable.ra_ic_weather_default)
                    .into(bgImage);
        }

        // When no entry follows today's, the tomorrow widgets keep what they showed before.
        if (tomorrowForecast != null) {
            tomorrowHighTemp.setText(tomorrowForecast.getHighestTemp() +
                    "℃");
            tomorrowLowTemp.setText(tomorrowForecast.getLowestTemp() +
                    "℃");
            tomorrowDesc.setText(WeatherMapper.getInstance().getWeatherText(tomorrowForecast));
            // This is 0 when the code is unmapped, and that value is passed unchanged to
            // SkinBuilder as the src attribute.
            int iconRes = WeatherMapper.getInstance().getWeatherIconRes(tomorrowForecast);
            SkinBuilder.with(tomorrowIcon)
                    .addAttr("src", iconRes).apply(false);
        }
    }
}
