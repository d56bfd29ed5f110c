/*
 * Empty abstract base type for TTS engines, declaring no members.
 */
package com.iflytek.ys.common.tts.engine;

public abstract class TtsEngine {
}
