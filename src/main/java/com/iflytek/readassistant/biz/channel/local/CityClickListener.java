/*
 * Handles a tap on one city row: stores the row's channel as the activity's current channel, hands
 * it to the presenter to apply, then finishes the activity.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

final class CityClickListener implements View.OnClickListener {

    final LocalCityAdapter adapter;
    final LocalChannelItem city;

    CityClickListener(LocalCityAdapter adapter, LocalChannelItem city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        // Rows without a channel ignore taps entirely.
        if (city.channel != null) {
            adapter.activity.currentChannel = (city).channel;
            if (adapter.activity.presenter != null) {
                adapter.activity.presenter.selectChannel(city.channel);
            }
            adapter.activity.finish();
        }
    }
}
