package com.iflytek.ys.common.audio;

/**
 * Playback control used when none is set: it controls no player, so nothing is playing and
 * pause and resume do nothing.
 */
final class DefaultPlaybackControl extends PlaybackControl {
    final AutoResumeHelper helper;

    DefaultPlaybackControl(AutoResumeHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isUserPaused() {
        return false;
    }
}
