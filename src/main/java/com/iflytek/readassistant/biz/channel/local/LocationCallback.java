/*
 * Receives a location fix started by the presenter. When the fix carries a city code, it asks the
 * presenter to request that city's local channel. A null fix or an empty city code, like any
 * failure, reaches the view as onLocationError.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class LocationCallback implements Callback<LocationData> {

    final LocalChannelSelectPresenter presenter;

    LocationCallback(LocalChannelSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(LocationData data, long sid) {
        Logger.d("LocalChannelSelectPresenter", "startLocation onResult() locationData = " + data);
        // Checks the city code here, so sendLocalChannelRequest is only reached with a non-empty
        // value.
        if (data != null && !StringUtils.isEmpty(data.getCityCode())) {
            presenter.sendLocalChannelRequest(data.getCityCode());
        } else {
            onError("300006", "", -1);
        }
    }

    @Override
    public void onError(String code, String desc, long sid) {
        Logger.d("LocalChannelSelectPresenter",
                "startLocation onError() errorCode = " + code + ", errorDesc = " + desc);
        if (presenter.view != null) {
            presenter.view.onLocationError();
        }
    }
}
