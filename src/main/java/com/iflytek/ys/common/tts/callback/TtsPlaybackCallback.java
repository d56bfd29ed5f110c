package com.iflytek.ys.common.tts.callback;

/**
 * While synthesizing, this interface will be called for monitor.
 */
public interface TtsPlaybackCallback {
	/**
	 * Called when synthesis begin.
	 * 
	 * @param sessionID
	 */
	void onBegin(long sessionID);
	
	/**
	 * Called when new sentence to synthesize.
	 * 
	 * @param sessionID
	 * @param sentence
	 */
	void onSentence(long sessionID, String sentence);
	
	/**
	 * Called when sentence changed progress.
	 * 
	 * @param sentence
	 * @param sessionID
	 * @param progress
	 */
	void onProgress(String sentence, long sessionID, int progress);
	
	/**
	 * Called when some errors opened in synthesis.
	 * 
	 * @param error
	 */
	void onError(String error);
	
	/**
	 * Called when synthesis paused.
	 */
	void onPause();
	
	/**
	 * Called when synthesis continued.
	 */
	void onResume();
	
	/**
	 * Called when synthesis completed.
	 */
	void onComplete();

	/**
	 * onComplete of the given session, for an engine that knows which session ended.
	 */
	default void onComplete(long sessionID) {
		onComplete();
	}

	/**
	 * onError of the given session, for an engine that knows which session failed.
	 */
	default void onError(long sessionID, String error) {
		onError(error);
	}

	/**
	 * Called when synthesis was stopped by a caller, instead of onComplete or onError.
	 */
	default void onStop() {
	}
}
