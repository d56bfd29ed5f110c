/*
 * Runs player commands on the thread of the given looper by mapping each message code to one owner
 * handle method. The codes are 1 play, 2 stop, 3 pause, 4 resume, 5 destroy and 6 seek, which
 * takes its position from arg1. Unknown codes are ignored.
 */
package com.iflytek.ys.common.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.common.media.playable.DataSource;
import com.iflytek.ys.core.util.log.Logger;

/**
 *         播放线程消息回调
 */

final class CommandHandler extends Handler {
	final IflyMediaPlayer owner;

	public CommandHandler(IflyMediaPlayer owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				Logger.debug("IflyMediaPlayerV2", "MSG_START");

				// Senders of code 1 must put a DataSource in obj, or this cast throws
				// ClassCastException.
				DataSource dataSource = (DataSource) msg.obj;
				owner.handlePlay(dataSource);
				break;
			case 2:
				Logger.debug("IflyMediaPlayerV2", "MSG_STOP");

				owner.handleStop();
				break;
			case 3:
				Logger.debug("IflyMediaPlayerV2", "MSG_PAUSE");

				owner.handlePause();
				break;
			case 4:
				Logger.debug("IflyMediaPlayerV2", "MSG_RESUME");

				owner.handleResume();
				break;
			case 5:
				Logger.debug("IflyMediaPlayerV2", "MSG_DESTROY");

				owner.handleDestroy();
				break;
			case 6:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "MSG_SEEK_TO");
				}

				owner.handleSeekTo(msg.arg1);
				break;
			default:
				break;
		}

	}

}
