package com.iflytek.ys.common.drip;

import android.os.Bundle;

/**
 * 请求
 */
final class SpeakRequest {
    /**
     * Holds a SpeakAction, such as TTS_ADD or UNINIT.
     */
    public SpeakAction action;
    public String text;
    public Bundle params;
    final DripSpeechSynthesizer owner;

    SpeakRequest(DripSpeechSynthesizer synthesizer) {
        this.owner = synthesizer;
    }
}
