/*
 * Carries the own-list index through a fresh locate in handleEditFinish. Once a location arrives,
 * its city code and the index go to requestChannelsForCity. A null location or an error stops the
 * flow with no replacement.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

final class LocationEditCallback implements Callback {
    final ChannelEditPresenter presenter;
    final int index;

    LocationEditCallback(ChannelEditPresenter channelEditPresenter, int arg2) {
        this.presenter = channelEditPresenter;
        this.index = arg2;
    }

    @Override
    public final void onResult(Object o, long arg4) {
        LocationData locationData;
        String cityCode;
        locationData = ((LocationData) o);
        if (locationData != null) {
            cityCode = locationData.getCityCode();
            presenter.requestChannelsForCity(cityCode, index);
        }
    }

    @Override
    public final void onError(String arg4, String arg5, long arg6) {
    }
}
