/*
 * Keeps one process-wide SynthesizerWrapper, created by the first createInstance call under
 * double-checked locking. Later calls return that same object and ignore their arguments, and
 * getInstance returns null until createInstance has run.
 */
package com.iflytek.ys.common.synthesis;

import android.content.Context;

import com.iflytek.ys.common.tts.callback.TtsEngineManager;

public final class SynthesizerHolder {

    private static TtsEngineManager instance;

    public static TtsEngineManager createInstance(
            Context context, SynthesizeConfig config) {
        if (instance == null) {
            synchronized (SynthesizerHolder.class) {
                if (instance == null) {
                    instance = new SynthesizerWrapper(context, config);
                }
            }
        }

        return instance;
    }

    public static TtsEngineManager getInstance() {
        synchronized (SynthesizerHolder.class) {
            return instance;
        }
    }
}
