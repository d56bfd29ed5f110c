/*
 * Completes updateLocalChannel. It writes the channel returned for the city into the own list at
 * the given index, saves the list through the ChannelManager and posts ChannelSyncEvent on bus A.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.channel.manage.event.ChannelSyncEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

final class ChannelUpdateCallback implements Callback {
    final ChannelModuleImpl module;
    /**
     * The same list object that getOwnChannels returned, edited in place before saving.
     */
    final List channels;
    final int index;

    ChannelUpdateCallback(ChannelModuleImpl channelModuleImpl, List arg2, int arg3) {
        this.module = channelModuleImpl;
        this.channels = arg2;
        this.index = arg3;
    }

    @Override
    public final void onResult(Object o, long arg5) {
        Channel channel;
        channel = ((Channel) o);
        // A null result or an error changes nothing and posts no event.
        if (channel != null) {
            channels.set(index, channel);
            this.module.mChannelManager.setOwnChannelList((List<Channel>) channels);
            EventBusManager.getBus(EventBusKeys.A).post(new ChannelSyncEvent());
        }
    }

    @Override
    public final void onError(String arg4, String arg5, long arg6) {
    }
}
