/*
 * Read event that passes the given text as the first base-class argument.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadTextEvent extends EventBaseParam{

    public ReadTextEvent(String text) {
        super(text, null);
    }

}
