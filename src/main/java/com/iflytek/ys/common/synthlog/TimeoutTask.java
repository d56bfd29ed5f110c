/*
 * Runs once when the player's timer fires. If no position has reached the player yet, it marks the
 * player timed out with error code 800024, pauses the engine and deletes the WAV file. In either
 * case it then cancels the timer.
 */
package com.iflytek.ys.common.synthlog;

import com.iflytek.ys.common.util.ElapsedLogger;
import com.iflytek.ys.common.synthlog.msc.WebTtsWavWriter;

import java.util.TimerTask;

// 超时任务
final class TimeoutTask extends TimerTask {

	final MscPlayerThread player;
	final MscSynthesizerImpl synthesizer;

	TimeoutTask(MscPlayerThread player, MscSynthesizerImpl synthesizer) {
		this.player = player;
		this.synthesizer = synthesizer;
	}

	// 超时任务直接调用调用
	@Override
	public final void run() {
		synchronized (player.lock) {
			if (player.position == 0) {
				ElapsedLogger.logDebug("SPEECH_MSCSynthesizerImpl",
						"time up | stop msc tts");
				player.timedOut = true;// 传输数据超时
				player.errorCode = 800024;
				player.synthesizer.engine.pause();
				WebTtsWavWriter.deleteFile();
			} else {
				ElapsedLogger.logDebug("SPEECH_MSCSynthesizerImpl", "time up pos = "
						+ player.position);
			}
		}
		player.timer.cancel();
	}

}
