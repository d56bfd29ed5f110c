/*
 * Receives the channel for the located city and puts it at the remembered index of the presenter's
 * own channel list, then saves both lists.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;

final class ChannelReplaceCallback implements Callback {
    final ChannelEditPresenter presenter;
    final int index;

    ChannelReplaceCallback(ChannelEditPresenter channelEditPresenter, int arg2) {
        this.presenter = channelEditPresenter;
        this.index = arg2;
    }

    @Override
    public final void onResult(Object o, long arg4) {
        Channel channel;
        channel = ((Channel) o);
        // A null result or an error leaves the lists as they were.
        if (channel != null) {
            presenter.channelPair.first.set(index, channel);
            presenter.uploadChannelList();
        }
    }

    @Override
    public final void onError(String arg4, String arg5, long arg6) {
    }
}
