/*
 * Runnable that restarts the controller's playback and then calls onRestarted, in that order.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * <p>
 * Description:重置播报状态
 */

final class ResetPlaybackRunnable implements Runnable {
    final DocumentManager controller;

    ResetPlaybackRunnable(DocumentManager manager) {
        controller = manager;
    }

    @Override
    public void run() {
        controller.restart();

        controller.onRestarted();
    }

}
