/*
 * Integer codes for the player's idle, playing and paused states.
 */
package com.iflytek.ys.common.audio;

/**
 * States of {@link IflyMediaPlayer}.
 */
public final class PlayerState {
    public static final int IDLE = 0;
    public static final int PLAY = 1;
    public static final int PAUSE = 2;

    private PlayerState() {
    }
}
