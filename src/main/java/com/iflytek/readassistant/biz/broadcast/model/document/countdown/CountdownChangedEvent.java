/*
 * Carries no data; posting it on the countdown bus makes listeners re-read the countdown state.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class CountdownChangedEvent extends EventBaseParam {
    public CountdownChangedEvent() {
        super(null, null);
    }
}
