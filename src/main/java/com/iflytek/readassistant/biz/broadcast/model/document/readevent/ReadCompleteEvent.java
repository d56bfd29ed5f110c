/*
 * Data-free read event identified only by its type; toString prints the class name with empty
 * braces.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadCompleteEvent extends EventBaseParam {

    public ReadCompleteEvent() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadCompleteEvent{" +
                "}";
    }
}
