/*
 * Progress listener for DocumentManager's media player that hands only the prepared signal back to
 * the manager. onPrepared calls controller.onMediaPrepared. onPrepareStart, onResumed and
 * onProgress just log, and the other callbacks do nothing. Started, error, completion, buffering,
 * pause, stop and release therefore never reach DocumentManager through this listener.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.audio.ProgressListener;
import com.iflytek.ys.core.util.log.Logger;

final class DocumentMediaListener implements ProgressListener {
    private static final String TAG = "DocumentBroadcastControllerImpl";

    DocumentMediaListener(DocumentManager controller) {
        this.controller = controller;
    }

    /**
     * Assigned once in the constructor and never changed.
     */
    final DocumentManager controller;

    @Override
    public void onPrepareStart() {
        Logger.d(TAG, "BgMusicMediaListener onPrepareStart()");
    }

    @Override
    public void onPrepared() {
        Logger.d(TAG, "BgMusicMediaListener onPrepared()");
        controller.onMediaPrepared();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onBufferingStart(int percent) {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {
        Logger.d(TAG, "BgMusicMediaListener onResumed()");
    }

    @Override
    public void onProgress(int current, int max) {
        Logger.d(TAG, "BgMusicMediaListener onProgress()");
    }

    @Override
    public void onReleased() {
    }
}
