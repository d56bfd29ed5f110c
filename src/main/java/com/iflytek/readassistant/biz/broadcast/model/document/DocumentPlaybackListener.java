/*
 * Turns media player callbacks into DocumentManager state changes for a document being read aloud.
 * Each buffering or ready change is written to broadcastState and pushed to the listener; several
 * steps also post a ReadProgressUpdateEvent on the broadcast bus. The ignoreProgress flag is set
 * from prepare start until prepared, and again from a seek until the seek completes, so stale
 * positions are not stored. Introduction audio is played before the document and its progress and
 * buffering are not tracked; once it completes, the controller restarts to play the document
 * itself.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.audio.ProgressListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p>
 * Description: 文档播放进度监听器（用于调整播放器状态）
 */

final class DocumentPlaybackListener implements ProgressListener {
    final DocumentManager controller;

    DocumentPlaybackListener(DocumentManager manager) {
        controller = manager;
    }

    @Override
    public void onPrepareStart() {
        Logger.d("DocumentBroadcastControllerImpl", "onPrepareStart()");

        controller.broadcastState = BroadcastState.BUFFERING;
        // Listeners see this as buffering=true until onPrepared or a buffering end reports ready.
        controller.getBroadcastListener().setState(controller.broadcastState);

        controller.onPrepareStarted();

        // Positions reported before onPrepared are dropped.
        controller.ignoreProgress = true;
    }

    @Override
    public void onPrepared() {
        Logger.d("DocumentBroadcastControllerImpl", "onPrepared() media prepared");

        controller.ignoreProgress = false;

        // Real document audio: record its duration and restore the saved read position.
        if (!controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl", "onPrepared() playing readable");

            int duration = controller.getMediaPlayer().getDuration();
            Logger.d("DocumentBroadcastControllerImpl", "onPrepared() duration = " + duration);

            controller.duration = duration;
            controller.getBroadcastListener().setDuration(controller.duration, false);

            if (controller.currentReadable != null) {
                // 设置进度
                int lastPosition = (int) Math.round(controller.currentReadable.getReadPercent() * duration);
                controller.updateProgress(lastPosition, duration);

                if (lastPosition != 0) {
                    Logger.d("DocumentBroadcastControllerImpl", "onPrepared() lastPosition = " + lastPosition
                            + ", seek to it");
                    // Progress is ignored again until onSeekComplete so pre-seek positions do not
                    // overwrite the restored one.
                    controller.ignoreProgress = true;
                    controller.getMediaPlayer().seekTo(lastPosition);

                    controller.onSeekToLastPosition();

                    // Stays buffering during the seek; onSeekComplete switches to ready through
                    // onBufferingEnd.
                    if (controller.broadcastState != BroadcastState.BUFFERING) {
                        controller.broadcastState = BroadcastState.BUFFERING;
                        controller.getBroadcastListener().setState(controller.broadcastState);
                    }
                } else {
                    // 如果没有开始进度，说明无需seek，直接就绪
                    controller.broadcastState = BroadcastState.READY;
                    controller.getBroadcastListener().setState(controller.broadcastState);
                }
            }
        } else {
            Logger.d("DocumentBroadcastControllerImpl", "onPrepared() playing introduction");

            // 介绍语准备完成时如果已经暂停，设置为就绪状态
            if (controller.paused) {
                controller.broadcastState = BroadcastState.READY;
                controller.getBroadcastListener().setState(controller.broadcastState);
            }
        }
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadProgressUpdateEvent());
    }

    @Override
    public void onProgress(int progress, int duration) {
        Logger.d("DocumentBroadcastControllerImpl", "onProgress() currentPosition = " + progress
                + ", duration = " + duration);

        // Introduction progress is never stored as reading progress.
        if (controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl",
                    "onProgress() ignore introduction play progress, return");
            return;
        }

        if (controller.ignoreProgress) {
            Logger.d("DocumentBroadcastControllerImpl", "onProgress() ignore invalid progress, return");
            return;
        }

        // A zero or negative duration gives 0.0 instead of dividing by zero.
        double readPercent = duration <= 0 ? 0.0 : progress * 1.0F / duration;
        Logger.d("DocumentBroadcastControllerImpl", "onProgress() readPercent = " + readPercent);

        controller.updateProgress(progress, duration);
    }

    @Override
    public void onCompleted() {
        Logger.d("DocumentBroadcastControllerImpl", "onCompleted() media play complete");

        controller.ignoreProgress = false;

        // The introduction is cleared before restart so the restart plays the document itself and
        // not the introduction again.
        if (controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl",
                    "onCompleted() introduction play complete, play current readable");

            controller.clearIntroduction();
            controller.restart();
        } else {
            controller.onPlayCompleted();
        }
    }

    @Override
    public void onStopped() {
        Logger.d("DocumentBroadcastControllerImpl", "onStopped() media stopped");
    }

    /**
     * 播放器暂停回调
     */
    @Override
    public void onPaused() {
        Logger.d("DocumentBroadcastControllerImpl", "onPaused() media paused");
        controller.onPlayPaused();
    }

    /**
     * 播放器继续播放回调
     */
    @Override
    public void onResumed() {
        Logger.d("DocumentBroadcastControllerImpl", "onResumed() media resumed");
        controller.onPlayResumed();
    }

    @Override
    public void onError(int errorCode) {
        Logger.d("DocumentBroadcastControllerImpl", "onError() media play error, errorCode= "
                + errorCode);

        // On error the state goes back to ready, the user gets a Toast through the listener, and
        // the error code is reported as a string.
        controller.onTimeChangeError();

        controller.broadcastState = BroadcastState.READY;
        controller.getBroadcastListener().setState(controller.broadcastState);

        controller.getBroadcastListener().showMessage("播报错误");

        controller.doPlayDocumentErrorReport(String.valueOf(errorCode));
        if (controller.playingIntroduction) {
            Logger.d("DocumentBroadcastControllerImpl", "onError() introduction play error, clear introduction");

            controller.clearIntroduction();
        }

        // Cleared last so progress from the next preparation is accepted.
        controller.ignoreProgress = false;
    }

    @Override
    public void onBufferingStart() {
        Logger.d("DocumentBroadcastControllerImpl", "onBufferingStart() media buffer start");

        controller.broadcastState = BroadcastState.BUFFERING;
        controller.getBroadcastListener().setState(controller.broadcastState);

        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadProgressUpdateEvent());
    }

    @Override
    public void onBufferingEnd() {
        Logger.d("DocumentBroadcastControllerImpl", "onBufferingEnd() media buffer end");

        controller.broadcastState = BroadcastState.READY;
        controller.getBroadcastListener().setState(controller.broadcastState);

        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadProgressUpdateEvent());
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Introduction buffering is not reported.
        if (controller.playingIntroduction) {
            return;
        }

        controller.bufferPercent = percent;
        controller.getBroadcastListener().setBufferPercent(percent);
    }

    @Override
    public void onSeekComplete() {
        Logger.d("DocumentBroadcastControllerImpl", "onSeekComplete()");

        // 进度设置完成
        controller.ignoreProgress = false;

        // Reuses the buffering-end path to set ready and post the update event before the position
        // is refreshed.
        onBufferingEnd();
        // seek完成后直接更新进度
        controller.updateProgress(controller.getMediaPlayer().getCurrentPosition(), controller.getMediaPlayer().getDuration());
    }

}
