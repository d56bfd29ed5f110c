/*
 * Holds one synthesized audio buffer with its start and end positions and last-piece flag.
 */
package com.iflytek.ys.common.drip;

/**
 * 音频块
 */
final class AudioChunk {
    byte[] data; // 音频数据
    int startPos; // 起始的位置
    int endPos; // 结束的位置
    boolean isLast;

    AudioChunk(DripSpeechSynthesizer synthesizer) {
        this.owner = synthesizer;
    }

    final DripSpeechSynthesizer owner;
}
