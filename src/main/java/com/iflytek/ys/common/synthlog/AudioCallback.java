/*
 * Receives synthesized audio from the web TTS engine and passes each block, tagged with the
 * engine's current state value, to the synthesizer's speak thread. On the first block it also
 * notifies the data sink, and reports the engine text as the session id unless the engine type is
 * purextts.
 */
package com.iflytek.ys.common.synthlog;

import com.iflytek.ys.common.tts.webwav.engine.WebTtsDataSink;

// TTS音频位置回调
final class AudioCallback implements WebTtsDataSink {

	final MscSynthesizerImpl synthesizer;
	private long startTime;

	AudioCallback(MscSynthesizerImpl synthesizer, long startTime) {
		this.synthesizer = synthesizer;
		this.startTime = startTime;
	}

	// 读取音频需要播放得数据
	@Override
	public final boolean onData(byte[] data, boolean isFirst) {
		// Data that arrives in any state other than RUNNING or PAUSE is dropped, but true is still
		// returned.
		if (synthesizer.getStatus() != SynthState.RUNNING
				&& synthesizer.getStatus() != SynthState.PAUSE) {
			return true;
		}

		// 进度回调
		int position = synthesizer.engine.getState();
		synthesizer.speakThread.addAudioData(data, position);
		if (isFirst) {
			synthesizer.dataSink.handleSynthesizeFirstAudio();
			boolean isPurextts = false;
			if (null != synthesizer.params
					&& "purextts".equals(synthesizer.params.getEngineType())) {
				isPurextts = true;
			}
			// For the purextts engine type no session id is recorded.
			if (!isPurextts) {
				synthesizer.dataSink.handleSynthesizeSid(synthesizer.engine.getText());
			}
		}
		return true;
	}

}
