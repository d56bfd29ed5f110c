/*
 * Forwards MediaPlayer buffering progress to the owner as notice 208, with the percentage as its
 * argument; NoticeHandler hands that value to progressListener.onBufferingUpdate on the main
 * thread.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         缓冲更新监听器
 */
final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
	final IflyMediaPlayer owner;

	BufferingUpdateListener(IflyMediaPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (Logger.isLoggable()) {
			Logger.debug("IflyMediaPlayerV2", "onBufferingUpdate() percent = "
					+ percent);
		}
		// NOTICE_BUFFERING_UPDATE
		owner.sendMessageWithArg(208,
				percent);
	}
}
