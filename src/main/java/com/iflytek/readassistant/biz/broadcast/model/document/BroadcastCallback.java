/*
 * Interface through which a playback component pushes display state to a receiver: the playing
 * index, progress against a maximum duration, the title and content path, speaker name and id, and
 * flags for loading, buffering, paused, finished, enabled and showing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

public interface BroadcastCallback {
    void setPlayingIndex(int index);

    void setProgress(int duration, int maxDuration);

    void setProgressAndNotify(int duration, int maxDuration, boolean notify);

    void setPlayingState(int duration, boolean play);

    void setLoading(boolean show);

    void setDuration(int duration);

    void setTitle(String title);

    void setBuffering(boolean show);

    void setSpeakerName(String speakerName);

    void setContentPath(String url);

    void setPaused(boolean paused);

    void setSpeakerId(String speakerId);

    void setFinished(boolean b);

    void setEnabled(boolean b);

    void setShowing(boolean isPlaying);

}
