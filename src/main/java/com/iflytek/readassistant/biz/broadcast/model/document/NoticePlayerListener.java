/*
 * Player listener given to the SoundPlayer in NoticePlayer's constructor; it keeps a reference
 * back to that NoticePlayer.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.audio.PlayerListener;

/**
 * <p>
 * Description: 通知播放事件监听器
 */

final class NoticePlayerListener implements PlayerListener {
    final NoticePlayer noticePlayer;

    NoticePlayerListener(NoticePlayer player) {
        noticePlayer = player;
    }
}
