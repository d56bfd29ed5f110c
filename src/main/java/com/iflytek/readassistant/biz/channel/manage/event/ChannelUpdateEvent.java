/*
 * Empty event posted on the channel bus whenever the subscribed list changes.
 */
package com.iflytek.readassistant.biz.channel.manage.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ChannelUpdateEvent extends EventBaseParam {

    public ChannelUpdateEvent() {
        super(null, null);
    }
}
