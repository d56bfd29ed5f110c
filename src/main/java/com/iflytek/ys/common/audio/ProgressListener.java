/*
 * Every event has an empty default body, so an implementation overrides only what it handles and
 * the other events are ignored.
 */
package com.iflytek.ys.common.audio;

/**
 * Playback events of {@link IflyMediaPlayer}; listeners override the events they need.
 */
public interface ProgressListener {
    default void onPrepareStart() {
    }

    default void onPrepared() {
    }

    default void onStarted() {
    }

    default void onPaused() {
    }

    default void onResumed() {
    }

    default void onStopped() {
    }

    default void onCompleted() {
    }

    default void onReleased() {
    }

    default void onError(int errorCode) {
    }

    /** Position and duration in milliseconds. */
    default void onProgress(int position, int duration) {
    }

    default void onBufferingStart() {
    }

    /**
     * An overload that also passes a percent value; a listener must override the form the player
     * calls, since the two do not call each other.
     */
    default void onBufferingStart(int percent) {
    }

    default void onBufferingEnd() {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onSeekComplete() {
    }
}
