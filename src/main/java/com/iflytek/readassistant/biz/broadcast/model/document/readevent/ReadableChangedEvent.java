/*
 * Payload-free event identified by its class alone; toString prints only the class name with empty
 * braces.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadableChangedEvent extends EventBaseParam {

    public ReadableChangedEvent() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadableChangedEvent{" +
                "}";
    }
}
