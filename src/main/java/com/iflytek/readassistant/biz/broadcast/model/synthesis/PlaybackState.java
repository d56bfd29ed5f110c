/*
 * Four distinct int codes, 0 to 3, name player states; the private constructor blocks
 * instantiation.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * AudioPlayer的播放状态
 */
public final class PlaybackState {
    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;

    private PlaybackState() {
    }
}
