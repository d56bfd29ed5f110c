/*
 * Contract for a synthesis source that streams audio into a WebTtsDataSink and can cancel, pause
 * and resume.
 */
package com.iflytek.ys.common.tts.webwav.engine;

public interface WebTtsSource {

	int startSynthesis(String text, WebTtsDataSink sink);

	void cancel();

	void pause();

	void resume();

	int getState();

	String getText();
}
