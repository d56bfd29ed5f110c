package com.iflytek.ys.common.tts.engine;

/**
 * Tts engine type.
 */
public enum TtsEngineType {
	/**
	 * MSC is ordinal 0 and DRIP is ordinal 1, so reordering changes both.
	 */
	MSC,
	/**
	 * DRIP engine type
	 */
	DRIP
}
