/*
 * Read event without payload, passing null for both base-class arguments.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadStopEvent extends EventBaseParam {

    public ReadStopEvent() {
        super(null, null);
    }

}
