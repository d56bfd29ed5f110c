/*
 * Runnable holding a DocumentManager; when run, it plays the notice sound through the NoticePlayer
 * singleton.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * <p>
 * Description: 播放通知音
 */

final class StopNoticeRunnable implements Runnable {
    final DocumentManager controller;

    StopNoticeRunnable(DocumentManager manager) {
        controller = manager;
    }

    @Override
    public void run() {
        NoticePlayer.getInstance().playNotice();
    }

}
