/*
 * Builds and caches one TtsEngineManager per TtsEngineType, creating an MSC or DRIP engine the
 * first time a type is asked for. Later createSynthesizer calls for that type return the cached
 * object and ignore their context and config. getSynthesizer only looks up the cache. Both methods
 * lock on the class, so the map is never touched by two threads at once.
 */
package com.iflytek.ys.common.synthesis;

import android.content.Context;

import com.iflytek.ys.common.tts.callback.TtsEngineManager;
import com.iflytek.ys.common.drip.DripSpeechSynthesizer;
import com.iflytek.ys.common.tts.engine.TtsEngineType;
import com.iflytek.ys.common.synthlog.MscSynthesizerImpl;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class SynthesizerFactory {

    private static final String TAG = "SPEECH_TTSSynthesizerFactory";

    // one cached synthesizer per engine type
    private static Map<TtsEngineType, TtsEngineManager> synthesizers =
            new HashMap<TtsEngineType, TtsEngineManager>();

    public static synchronized TtsEngineManager createSynthesizer(Context context,
                                                                  TtsEngineType engineType, SynthesizeConfig config) {
        // Rejected calls return null and leave the cache unchanged, so a later valid call still
        // creates the engine.
        if (context == null || engineType == null || config == null) {
            Logger.log(TAG, "createSynthesizer()| param is illegal");
            return null;
        }

        TtsEngineManager instance = synthesizers.get(engineType);
        if (instance == null) {
            // Any type other than MSC or DRIP leaves instance null, and that null is stored; the
            // next call sees null from get and tries again.
            switch (engineType) {
                case MSC:
                    instance = new MscSynthesizerImpl(context, config);
                    break;
                case DRIP:
                    instance = new DripSpeechSynthesizer(context, config);
                    break;
            }

            synthesizers.put(engineType, instance);
        }

        return instance;
    }

    /**
     * Returns null for a type that createSynthesizer has not yet built, or for a null type.
     */
    static synchronized TtsEngineManager getSynthesizer(
            TtsEngineType type) {
        if (type == null) {
            Logger.log(TAG, "getSynthesizer()| param is null");
            return null;
        }

        return synthesizers.get(type);
    }
}
