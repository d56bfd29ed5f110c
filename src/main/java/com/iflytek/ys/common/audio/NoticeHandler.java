/*
 * Delivers player notices on the main thread, whatever thread sends them, by mapping each message
 * code to one progressListener callback. Every case skips its callback while progressListener is
 * null. The error notice is the only one that also changes owner state, setting IDLE before
 * onError is called. The codes match those sent by the MediaPlayer listeners in this package, for
 * example 200 from PreparedListener and 209 from SeekCompleteListener.
 */
package com.iflytek.ys.common.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

/**
 *         子线程通知主线程Handler
 */
final class NoticeHandler extends Handler {
	final IflyMediaPlayer owner;

	public NoticeHandler(IflyMediaPlayer owner) {
		// Binding to the main looper makes every callback below run on the main thread, even
		// though notices come from player callbacks and the command thread.
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 208:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_UPDATE");
				}

				// The listener field is read as each message is handled, so a message queued
				// before the listener was cleared is simply dropped.
				if (owner.progressListener != null) {
					// arg1 is the buffering percentage that BufferingUpdateListener put into
					// notice 208.
					owner.progressListener.onBufferingUpdate(msg.arg1);
				}
				break;
			case 200:
				Logger.debug("IflyMediaPlayerV2", "NOTICE_PREPARE");

				if (owner.progressListener != null) {
					owner.progressListener.onPrepared();
				}

				break;
			case 210:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_PREPARE_START");
				}

				if (owner.progressListener != null) {
					owner.progressListener.onPrepareStart();
				}
				break;
			case 201:
				Logger.debug("IflyMediaPlayerV2", "NOTICE_COMPLETE");

				if (owner.progressListener != null) {
					owner.progressListener.onCompleted();
				}

				break;
			case 206:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_START");
				}

				if (owner.progressListener != null) {
					owner.progressListener.onBufferingStart();
				}
				break;
			case 207:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_END");
				}
				if (owner.progressListener != null) {
					owner.progressListener.onBufferingEnd();
				}
				break;
			case 209:
				if (Logger.isLoggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_SEEK_COMPLETE");
				}

				if (owner.progressListener != null) {
					owner.progressListener.onSeekComplete();
				}
				break;
			case 202:
				// arg1 is the what code that ErrorListener received from MediaPlayer.onError.
				int errorCode = msg.arg1;
				Logger.debug("IflyMediaPlayerV2", "NOTICE_ERROR errorCode = "
						+ errorCode);

				// IDLE is set before onError runs, so the listener already sees the idle state.
				// CompletionListener also checks for IDLE and sends no completion notice while the
				// owner is in it.
				owner.setState(PlayerState.IDLE);

				if (owner.progressListener != null) {
					owner.progressListener.onError(errorCode);
				}
				break;
			case 203:
				Logger.debug("IflyMediaPlayerV2", "NOTICE_STOP");

				if (owner.progressListener != null) {
					owner.progressListener.onStopped();
				}
				break;
			case 204:
				Logger.debug("IflyMediaPlayerV2", "NOTICE_PAUSE");
				if (owner.progressListener != null) {
					owner.progressListener.onPaused();
				}
				break;
			case 205:
				Logger.debug("IflyMediaPlayerV2", "NOTICE_RESUME");
				if (owner.progressListener != null) {
					owner.progressListener.onResumed();
				}
				break;

			// Unknown codes are ignored.
			default:
				break;

		}
	}

}
