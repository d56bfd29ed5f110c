/*
 * Data-less event posted on the broadcast bus by SpeakerManager.saveSpeaker after a speaker is
 * saved.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * <p>
 * Description: 发音人改变事件
 */

public final class SpeakerChangeEvent extends EventBaseParam {
    public SpeakerChangeEvent() {
        super(null, null);
    }
}
