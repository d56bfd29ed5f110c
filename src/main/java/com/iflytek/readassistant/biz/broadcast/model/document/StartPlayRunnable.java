/*
 * Runnable that starts broadcasting the controller's pendingReadable as it stands when run, not
 * when created.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * <p>
 * Description: 开始播报
 */

final class StartPlayRunnable implements Runnable {
    final DocumentManager controller;

    StartPlayRunnable(DocumentManager manager) {
        controller = manager;
    }

    @Override
    public void run() {
        controller.startBroadcast(controller.pendingReadable);
    }

}
