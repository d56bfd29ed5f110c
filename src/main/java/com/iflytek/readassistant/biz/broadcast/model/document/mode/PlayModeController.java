/*
 * Read-only view of playback: playing and paused flags, current index, duration and progress.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.mode;

public interface PlayModeController {
    boolean isPlaying();

    boolean isPaused();

    int getPlayingIndex();

    int getDuration();

    int getProgress();
}
