/*
 * Reports the end of a MediaPlayer seek as notice 209, which NoticeHandler forwards to
 * progressListener.onSeekComplete on the main thread; it changes no player state.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         前进、后退完成监听器
 */

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final IflyMediaPlayer owner;

	SeekCompleteListener(IflyMediaPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		if (Logger.isLoggable()) {
			Logger.debug("IflyMediaPlayerV2", "onSeekComplete() mp = " + mp);
		}
		// NOTICE_SEEK_COMPLETE
		owner.sendMessageWithArg(209, 0);
	}

}
