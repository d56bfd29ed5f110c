package com.iflytek.ys.common.synthlog;

/**
 * Kinds of TtsMessage handled by TtsMessageThread. 0 means no message.
 */
final class MessageType {
	/** synthesize and play a text */
	static final int SPEAK = 1;
	/** release the engine */
	static final int UNINIT = 2;

	private MessageType() {
	}
}
