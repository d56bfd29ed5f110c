/*
 * Payload-free read event identified by its class alone; toString returns the class name inside
 * empty braces.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadResumeEvent extends EventBaseParam {

    public ReadResumeEvent() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadResumeEvent{" +
                "}";
    }
}
