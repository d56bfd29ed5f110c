/*
 * Event with no payload, built with null base parameters, that PlayModeManager posts after each
 * play-mode change.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.mode;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class PlayModeEvent extends EventBaseParam {
    public PlayModeEvent(){
        super(null, null);
    }
}
