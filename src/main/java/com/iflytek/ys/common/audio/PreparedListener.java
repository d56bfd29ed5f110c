/*
 * When MediaPlayer finishes preparing, sets owner.completed, which ErrorListener later clears. It
 * then hands the prepared player to handlePlayImpl and sends notice 200, which NoticeHandler turns
 * into onPrepared.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         播放器准备完成监听器
 */

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final IflyMediaPlayer owner;

	PreparedListener(IflyMediaPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		Logger.debug("IflyMediaPlayerV2", "onPrepared mp = " + mp);
		owner.completed = true;
		// A prepared source starts playing at once.
		owner.handlePlayImpl(mp);

		// NOTICE_PREPARE
		owner.sendMessageWithArg(200, 0);
	}
}
