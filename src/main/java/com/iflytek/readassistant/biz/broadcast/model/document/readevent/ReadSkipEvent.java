/*
 * Payload-free read event; both base-class arguments are null.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadSkipEvent extends EventBaseParam {

    public ReadSkipEvent() {
        super(null, null);
    }

}
