/*
 * Event with no payload of its own; both base parameters are passed as null.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class HeadsetStatusEvent extends EventBaseParam {
    public HeadsetStatusEvent() {
        super(null, null);
    }
}
