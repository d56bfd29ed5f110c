/*
 * Dialog policy used by LocationChangeCallback that switches the user to the channel for the new
 * city.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.channel.manage.event.ChannelSyncEvent;
import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.Channel;

import java.util.List;

final class LocationSwitchTask extends ButtonPolicy {
    final LocationChangeCallback callback;
    final Channel location;

    LocationSwitchTask(LocationChangeCallback arg1, Channel channel) {
        super();
        callback = arg1;
        location = channel;
    }

    @Override
    public final boolean isPositiveEnabled() {
        List<Channel> channels;
        Channel local;
        // Each call replaces every own channel of type local, not only the first. It then saves
        // the list, makes the new channel current and posts ChannelSyncEvent on bus A.
        channels = this.callback.module.mChannelManager.getOwnChannels();
        for (int i = 0; i < channels.size(); ++i) {
            local = channels.get(i);
            // Example: own list [news, local for city A] becomes [news, channel for city B].
            if (local != null && "local".equals(local.getType())) {
                channels.set(i, location);
            }
        }
        this.callback.module.mChannelManager.setOwnChannelList(channels);
        this.callback.module.mChannelManager.setCurrentChannel(location);
        EventBusManager.getBus(EventBusKeys.A).post(new ChannelSyncEvent());
        return true;
    }
}
