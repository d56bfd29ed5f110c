/*
 * Receives the network channel lists for the edit page and makes them the presenter's current
 * data.
 */
package com.iflytek.readassistant.biz.channel;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelEditView;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ChannelRequestCallback implements Callback {
    final ChannelEditPresenter presenter;

    ChannelRequestCallback(ChannelEditPresenter channelEditPresenter) {
        this.presenter = channelEditPresenter;
    }

    @Override
    public final void onResult(Object o, long arg2) {
        // Expects a Pair of own and recommended lists. The cast checks only that the object is a
        // Pair, not the types of its lists.
        Pair<List<Channel>, List<Channel>> pair = (Pair<List<Channel>, List<Channel>>) o;
        Logger.debug(
                "ChannelEditPresenter",
                "onResult() own channels = "
                        + pair.first
                        + ", rec channels = "
                        + pair.second);
        // After this replacement, later edits and uploadChannelList work on the fetched lists, not
        // the stored ones.
        presenter.channelPair = pair;
        ((ChannelEditView)presenter.getView()).setData(presenter.channelPair);
    }

    @Override
    public final void onError(String arg1, String arg2, long arg3) {
        // On error, the stored lists already shown stay in place.
        Logger.debug("ChannelEditPresenter", "onError()");
    }
}
