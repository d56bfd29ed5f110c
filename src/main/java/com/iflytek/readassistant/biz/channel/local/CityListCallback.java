/*
 * Receives the city-list result and forwards it to the presenter's view. A null or empty list is
 * turned into the error path, so the view gets onCityListError instead of an empty list. Both
 * outcomes are dropped when no view is attached.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class CityListCallback implements Callback<List<Channel>> {

    final LocalChannelSelectPresenter presenter;

    CityListCallback(LocalChannelSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<Channel> result, long sid) {
        Logger.d("LocalChannelSelectPresenter",
                "cityListRequest onResult() channelList = " + result);
        if (CollectionUtils.isEmpty(result)) {
            // Reuses onError so an empty result is logged and reported the same way as a failed
            // request.
            onError("300006", "", -1);
        } else {
            if (presenter.view != null) {
                presenter.view.onCityListLoaded(result);
            }
        }
    }

    @Override
    public void onError(String code, String desc, long sid) {
        Logger.d("LocalChannelSelectPresenter",
                "cityListRequest onError() errorCode = " + code + ", errorDesc = " + desc);
        if (presenter.view != null) {
            presenter.view.onCityListError();
        }
    }
}
