/*
 * When MediaPlayer reaches the end of a source, stops the owner's ticker and sends notice 201,
 * which NoticeHandler turns into onCompleted; no notice is sent while the owner is IDLE.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         音频播放完成监听
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final IflyMediaPlayer owner;

    CompletionListener(IflyMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.debug("IflyMediaPlayerV2", "onCompletion");

        // The ticker is cancelled before the state check, so it stops even when the notice is
        // skipped.
        owner.cancelTicker();

        if (owner.getState() == PlayerState.IDLE) {
            // 已处于空闲状态时不再发送完成通知
            return;
        }

        // NOTICE_COMPLETE
        owner.sendMessageWithArg(201, 0);
    }
}
