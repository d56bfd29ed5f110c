/*
 * Event payload that holds a speaker and an integer type. The presenter compares the type against
 * OfflineEventType values to choose its reaction. The base class is built with fixed arguments.
 */
package com.iflytek.readassistant.biz.offline.event;

import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.SpeakerInfo;

public class ResourceEvent extends EventBaseParam {
    private final int type;
    private final SpeakerInfo speaker;

    public ResourceEvent(SpeakerInfo speaker, int type) {
        super("0", "");
        this.type = type;
        this.speaker = speaker;
    }

    public final int getType() {
        return type;
    }

    public final SpeakerInfo getSpeaker() {
        return speaker;
    }
}
