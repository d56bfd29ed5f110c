/*
 * Turns the two MediaPlayer buffering info events into notices: 206 for buffering start and 207
 * for buffering end. NoticeHandler passes these on as onBufferingStart and onBufferingEnd.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         信息更新监听器，主要用于监听缓冲信息
 */
final class InfoListener implements MediaPlayer.OnInfoListener {
	final IflyMediaPlayer owner;

	InfoListener(IflyMediaPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		Logger.debug("IflyMediaPlayerV2", "onInfo() what = " + what + ", extra = " + extra);
		boolean valid = false;
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "onInfo() buffering start");
				}
				// NOTICE_BUFFERING_START
				owner.sendMessageWithArg(206, 0);
				valid = true;
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "onInfo() buffering end");
				}
				// NOTICE_BUFFERING_END
				owner.sendMessageWithArg(207, 0);
				valid = true;
				break;
		}

		// True only for the two buffering codes. For example, MEDIA_INFO_BUFFERING_START sends 206
		// and returns true, while any other info code is only logged and returns false, leaving it
		// unhandled for MediaPlayer.
		return valid;
	}
}
