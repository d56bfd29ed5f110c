/*
 * Read event with two settable fields: whether playback may resume by itself, and a free-text
 * reason. They stay false and null until the setters are called, and toString includes neither.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadPauseEvent extends EventBaseParam {
    private boolean autoResume;
    private String pauseReason;

    public ReadPauseEvent() {
        super(null, null);
    }

    public final boolean isAutoResume() {
        return autoResume;
    }

    public final void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public final String getPauseReason() {
        return pauseReason;
    }

    public final void setPauseReason(String pauseReason) {
        this.pauseReason = pauseReason;
    }

    @Override
    public String toString() {
        return "ReadPauseEvent{" +
                "}";
    }
}
