package com.iflytek.ys.common.tts.callback;

import android.os.Bundle;

import com.iflytek.ys.common.drip.DripResultListener;
import com.iflytek.ys.core.callback.Callback;

/**
 * Tts engine support for services.
 */
public interface TtsEngineManager {
    /**
     * Set callback for engine.
     * 
     * @param requestCb
     */
    void setCallback(Callback callback);
    
    /**
     * Start synthesis.
     * 
     * @param textToSynthesize
     * @param params
     * @param callback
     */
    void startSynthesis(String text, Bundle params, TtsPlaybackCallback callback);
    
    /**
     * Whether engine manager is available.
     * 
     * @return yes or no
     */
    boolean isRunning(TtsPlaybackCallback callback);
    
    /**
     * Release self.
     */
    void release();
    
    /**
     * Get current available voice count.
     * 
     * @return voice count
     */
    int pauseTask(TtsPlaybackCallback callback);
    
    /**
     * Sample rate of the synthesized audio, queried with the caller's playback callback like the
     * other queries.
     */
    int resumeTask(TtsPlaybackCallback callback);
    
    /**
     * Audio buffer size, queried with the playback callback in the same way as the sample rate.
     */
    int stopTask(TtsPlaybackCallback callback);
    
    /**
     * Notify progress in drip stream source.
     * 
     * @param endPos
     * @param id
     */
    void notifyProgress(long endPos, String id);
    
    /**
     * Set result listener.
     * 
     * @param listener
     */
    void setLogRecorder(DripResultListener listener);
}
