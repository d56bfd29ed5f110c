/*
 * Gives PlaybackState's idle and playing codes lowercase names; the class cannot be instantiated.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 播放器状态，取值与AudioPlayer.getState()一致
 */
public final class PlayState {
    public static final int idle = PlaybackState.IDLE;
    public static final int playing = PlaybackState.PLAYING;

    private PlayState() {
    }
}
