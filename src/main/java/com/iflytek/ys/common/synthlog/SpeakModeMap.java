package com.iflytek.ys.common.synthlog;

/**
 * Maps a message type (index type - 1) to the case TtsMessageThread runs: 1 speak, 2 uninit.
 */
final class SpeakModeMap {
	static final int[] ordinalMap = { 1, 2 };

	private SpeakModeMap() {
	}
}
