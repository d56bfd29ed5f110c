/*
 * On a MediaPlayer error, clears owner.completed, stops the ticker, resets the player and sends
 * notice 202 carrying the error's what code. NoticeHandler then sets the owner IDLE and calls
 * onError.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         音频播放出错监听器
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {
    final IflyMediaPlayer owner;

    ErrorListener(IflyMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug("IflyMediaPlayerV2", "onError what = " + what);
        owner.completed = false;
        owner.cancelTicker();
        if (mp != null) {
            mp.reset();
        }

        // NOTICE_ERROR
        owner.sendMessageWithArg(202, what);
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;
    }

}
