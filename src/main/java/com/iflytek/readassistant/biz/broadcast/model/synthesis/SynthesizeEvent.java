/*
 * Immutable carrier for one action, an optional result code and a progress snapshot. Every field
 * is set once in the constructor and is only read afterwards.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * AudioPlayer在SYNTHESIZE总线上发出的合成事件
 */
public final class SynthesizeEvent {
    private final BroadcastAction action;
    private final String errorCode;
    private final SynthesizeProgress progress;

    public SynthesizeEvent(BroadcastAction action, String errorCode, SynthesizeProgress progress) {
        this.action = action;
        this.errorCode = errorCode;
        this.progress = progress;
    }

    public final BroadcastAction getAction() {
        return action;
    }

    /**
     * finish与audio_data_end时为结果码（"0"/"000000"为成功），其余为null
     */
    public final String getErrorCode() {
        return errorCode;
    }

    public final SynthesizeProgress getProgress() {
        return progress;
    }

    /**
     * Returns the same object as getProgress, so callers may use either getter.
     */
    public final SynthesizeProgress getProgressInfo() {
        return progress;
    }

    @Override
    public final String toString() {
        // Null fields print as "null"; progress relies on its own toString.
        return "SynthesizeEvent{action=" + action + ", errorCode=" + errorCode + ", progress=" + progress + "}";
    }
}
