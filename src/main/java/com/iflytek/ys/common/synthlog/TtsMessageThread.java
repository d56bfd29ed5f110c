/*
 * Handles synthesizer requests one at a time on their own thread: runTask blocks on messageQueue
 * and passes each message to handleMessage. handleMessage picks a branch by looking up the message
 * type in SpeakModeMap.ordinalMap. One branch loads the engine if needed, replaces the
 * synthesizer's parameters with a new SynthesizerParams parsed from the message bundle, and starts
 * speaking. The other branch uninitialises the synthesizer unless it is already UNINIT. clearQueue
 * throws away pending requests without handling them.
 */
package com.iflytek.ys.common.synthlog;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.common.synthlog.msc.SynthesizerParams;
import com.iflytek.ys.core.thread.BaseThread;
import com.iflytek.ys.core.util.log.Logger;

import java.util.concurrent.LinkedBlockingQueue;

// 消息线程
final class TtsMessageThread extends BaseThread {
	// 消息队列
	LinkedBlockingQueue<TtsMessage> messageQueue = new LinkedBlockingQueue<TtsMessage>();
	// 引擎回调
	TtsPlaybackCallback engineCallback = null;

	final MscSynthesizerImpl synthesizer;

	// 处理消息
	private void handleMessage(TtsMessage message) {
		Logger.debug("SPEECH_MSCSynthesizerImpl", "handleMessage message = " + message);

		// Type 0 is skipped, and other types index the map at type - 1, so type codes start at 1.
		if (null == message || 0 == message.type) {
			Logger.debug("SPEECH_MSCSynthesizerImpl", "handleMessage message null ");
			return;
		}
		switch (SpeakModeMap.ordinalMap[message.type - 1]) {
		case 1: {
			Logger.debug("SPEECH_MSCSynthesizerImpl", "handleMessage | TTS_ADD");
			if (null == synthesizer.engine) {
				synthesizer.initEngine();// 加载MSC
			}
			Bundle params = message.params;
			// 在调用speak参数的时候清除掉之前的参数
			if (synthesizer.params != null) {
				synthesizer.params = null;
			}
			// Every speak request starts from fresh parameters, so values from an earlier request
			// never carry over.
			synthesizer.params = new SynthesizerParams();
			synthesizer.params.parse(params);
			String text = message.text;
			// Null and empty text both reach startMscSpeak as an empty string.
			if (TextUtils.isEmpty(text)) {
				synthesizer.startMscSpeak("", engineCallback);
			} else {
				synthesizer.startMscSpeak(text, engineCallback);
			}
			break;
		}

		case 2: {
			Logger.debug("SPEECH_MSCSynthesizerImpl", "handleMessage | UNINIT");
			if (synthesizer.getStatus() != SynthState.UNINIT) {
				synthesizer.uninit();
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected final void runTask() {
		Logger.debug("SPEECH_MSCSynthesizerImpl", "threadProc running = " + running);
		// Only InterruptedException is caught here, and the loop keeps taking messages for as long
		// as running is true.
		while (running) {
			try {
				final TtsMessage message;
				message = messageQueue.take();
				Logger.debug("SPEECH_MSCSynthesizerImpl", "threadProc message = " + message);
				if (null != message)
					handleMessage(message);
			} catch (InterruptedException e) {
				Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
			}
		}
	}

	TtsMessageThread(MscSynthesizerImpl synthesizer) {
		super();
		this.synthesizer = synthesizer;
	}

	// 清理消息队列
	public final void clearQueue() {
		while (!messageQueue.isEmpty()) {
			messageQueue.poll();
		}
	}
}
