/*
 * Bus event that carries no payload, passing null for both base parameters.
 */
package com.iflytek.readassistant.biz.channel.manage.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ChannelSyncEvent extends EventBaseParam {

    public ChannelSyncEvent() {
        super(null, null);
    }
}
