/*
 * Data-free event posted on the voice-list-change bus; it only signals that the list changed.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 发音人列表变更时发送的事件
 */

public final class PlaceholderVoice extends EventBaseParam {

    public PlaceholderVoice() {
        super("", "");
    }

}
