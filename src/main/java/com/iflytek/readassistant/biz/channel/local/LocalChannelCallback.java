/*
 * Receives the channel for the located city and passes it to the presenter's view, sending a null
 * channel through onError. Failures reach the view as onLocationError, the same callback used when
 * locating itself fails, so the view cannot tell the two apart.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class LocalChannelCallback implements Callback<Channel> {

    final LocalChannelSelectPresenter presenter;

    LocalChannelCallback(LocalChannelSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Channel result, long sid) {
        Logger.d("LocalChannelSelectPresenter", "localChannelRequest onResult() channel = " + result);
        if (result == null) {
            // A null channel is treated as a failed request rather than delivered.
            onError("300006", "", -1);
        } else {
            if (presenter.view != null) {
                presenter.view.onLocalChannelLoaded(result);
            }
        }
    }

    @Override
    public void onError(String code, String desc, long sid) {
        Logger.d("LocalChannelSelectPresenter",
                "localChannelRequest onError() errorCode = " + code + ", errorDesc = " + desc);
        if (presenter.view != null) {
            presenter.view.onLocationError();
        }
    }
}
