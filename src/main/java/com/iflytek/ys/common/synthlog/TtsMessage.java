/*
 * Holds one request for TtsMessageThread: a type code, the text and a Bundle of parameters.
 */
package com.iflytek.ys.common.synthlog;

import android.os.Bundle;

// TTS消息
final class TtsMessage {
	public int type;
	public String text;
	public Bundle params;

	TtsMessage(MscSynthesizerImpl synthesizer) {
		this.synthesizer = synthesizer;
	}

	final MscSynthesizerImpl synthesizer;
}
