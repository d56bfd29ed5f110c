/*
 * Plays raw PCM through one streaming AudioTrack that every method reaches under the object's
 * lock. The track is built lazily on the first write and write starts it, while pause, stop, reset
 * and release act only on a track that already exists. After release the field is null again, so
 * the next write builds a fresh track.
 */
package com.iflytek.ys.common.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Streams 16-bit mono PCM to an AudioTrack. {@link #write(byte[])} starts (or resumes) playback
 * and blocks until the data is queued.
 */
public final class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    private final int mSampleRate;
    private AudioTrack mTrack;

    public AudioPlayer(int sampleRate) {
        // A zero or negative rate falls back to 16000 Hz.
        mSampleRate = sampleRate > 0 ? sampleRate : 16000;
    }

    private synchronized AudioTrack track() {
        if (mTrack == null) {
            int minSize = AudioTrack.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is the larger of the platform minimum and 0.2 s of audio: 16-bit mono
            // uses 2 bytes per sample, so sampleRate * 2 / 5 bytes, which is 6400 bytes at 16000
            // Hz.
            int bufferSize = Math.max(minSize, mSampleRate * 2 / 5);
            mTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        }
        return mTrack;
    }

    /** Queues PCM data, starting playback when it is not running. */
    public void write(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        AudioTrack track;
        synchronized (this) {
            track = track();
            // A track that failed to initialize cannot play, so the data is dropped with a
            // warning.
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                Logger.warn(TAG, "write()| track not initialized");
                return;
            }
            if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                track.play();
            }
        }
        // The copy runs outside the lock, so a blocking write does not hold up pause, stop or
        // reset called from another thread.
        int offset = 0;
        while (offset < data.length) {
            // In stream mode write may accept only part of the data; the offset moves by the count
            // taken, and a zero or negative result ends the loop with the rest unwritten.
            int written = track.write(data, offset, data.length - offset);
            if (written <= 0) {
                break;
            }
            offset += written;
        }
    }

    public synchronized void pause() {
        if (mTrack != null && mTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            mTrack.pause();
        }
    }

    public synchronized void stop() {
        if (mTrack != null && mTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            try {
                mTrack.stop();
            } catch (IllegalStateException e) {
                Logger.warn(TAG, "stop()", e);
            }
        }
    }

    /** Drops the queued data. */
    public synchronized void reset() {
        if (mTrack != null) {
            mTrack.flush();
        }
    }

    public synchronized void release() {
        if (mTrack != null) {
            // The track is stopped before it is released.
            stop();
            mTrack.release();
            mTrack = null;
        }
    }
}
