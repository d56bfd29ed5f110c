/*
 * Read event with no payload; its class alone signals the event, and toString omits any field
 * values.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadFinishEvent extends EventBaseParam {

    public ReadFinishEvent() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadFinishEvent{" +
                "}";
    }
}
