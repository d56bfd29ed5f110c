/*
 * Handles clicks on the weather card by view id. The change-city button logs a statistics event
 * and opens the local channel picker with the card's context. The background image only logs its
 * own event, and any other id is ignored.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.view.View;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;

final class WeatherClickListener implements View.OnClickListener {
    /**
     * The card whose context starts the picker activity.
     */
    final WeatherView weatherView;

    WeatherClickListener(WeatherView view) {
        this.weatherView = view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_card_change_city_btn:
                DataStatisticsHelper.recordOpEvent("FT03048");

                ChannelService channelService =
                        ModuleFactory.getModule(ChannelService.class);
                channelService.startLocalChannelSelectActivity(weatherView.context);
                break;
            case R.id.weather_card_bg_imageview:
                DataStatisticsHelper.recordOpEvent("FT03050");
                break;
        }

    }
}
