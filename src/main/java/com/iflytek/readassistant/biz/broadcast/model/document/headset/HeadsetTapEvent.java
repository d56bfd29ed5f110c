/*
 * Event carrying how many taps a burst held; the manager sends 2 for next-track and 3 for
 * previous-track keys.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class HeadsetTapEvent extends EventBaseParam {
    private int tapCount;

    @Override
    public final String toString() {
        return "HeadsetTapEvent{mTapCount=" + tapCount + "}";
    }

    public HeadsetTapEvent(int tapCount) {
        super(null, null);
        this.tapCount = tapCount;
    }

    public final int getTapCount() {
        return tapCount;
    }
}
