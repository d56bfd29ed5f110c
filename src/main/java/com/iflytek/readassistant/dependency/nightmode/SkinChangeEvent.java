/*
 * The event posted on the SKIN bus after each skin result. The request id tells success from
 * failure.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class SkinChangeEvent extends EventBaseParam {
    public SkinChangeEvent(final String requestId){
        super(requestId, "");
    }
}
