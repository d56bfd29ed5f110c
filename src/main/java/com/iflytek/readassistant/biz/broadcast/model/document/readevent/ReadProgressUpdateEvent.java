/*
 * Payload-free read event signalling a progress update; toString prints only the class name in
 * braces.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadProgressUpdateEvent extends EventBaseParam {

    public ReadProgressUpdateEvent() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadProgressUpdateEvent{" +
                "}";
    }
}
