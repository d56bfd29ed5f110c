/*
 * Relays a channel-list result to the manager and then to the caller. It first hands the result's
 * first list to the manager to store, then rewrites that list with the manager's full list, follow
 * channel included, and passes the pair on if an outer callback was given. Errors only reach the
 * outer callback.
 */
package com.iflytek.readassistant.biz.channel.manage.impl;

import android.util.Pair;

import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

final class ChannelListCallback implements Callback {

    final ChannelManagerImpl channelManagerImpl;

    final Callback outerCallback;

    ChannelListCallback(ChannelManagerImpl channelManagerImpl, Callback callback) {
        this.channelManagerImpl = channelManagerImpl;
        this.outerCallback = callback;
    }

    @Override
    public final void onResult(Object t, long timeCost) {
        Pair<List<Channel>, List<Channel>> channelPair = (Pair<List<Channel>, List<Channel>>) t;
        channelManagerImpl.handleChannelResult(channelPair.first);
        // Clearing and refilling the same list object means the outer callback sees the manager's
        // list; for example a server result [A,B] reaches it as [follow,A,B].
        channelPair.first.clear();
        channelPair.first.addAll(channelManagerImpl.ownChannels);

        // A null outer callback, as from init and account changes, only updates the
        // manager.
        if (null != outerCallback) {
            outerCallback.onResult(channelPair, timeCost);
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long timeCost) {
        if (null != outerCallback) {
            outerCallback.onError(errorCode, errorDesc, timeCost);
        }
    }
}
