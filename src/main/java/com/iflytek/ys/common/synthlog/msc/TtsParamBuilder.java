/*
 * Builds the comma-separated key=value session parameter string from a process-wide
 * SynthesizerParams. initInstance creates the single builder once and loadConfigFile returns it,
 * which is null before the first initInstance. setConfig swaps the shared parameters used by every
 * later buildSessionParams call. Every entry goes through appendParam, which drops values that are
 * empty after spaces are stripped or that contain a comma.
 */
package com.iflytek.ys.common.synthlog.msc;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.common.synthlog.MscConfig;
import com.iflytek.ys.core.util.log.Logger;

public final class TtsParamBuilder extends MscConfig {
    private static TtsParamBuilder instance = null;
    private static SynthesizerParams config = null;
    private String ttsSource;

    /**
     * Later calls return the existing instance and ignore their arguments.
     */
    public static TtsParamBuilder initInstance(Context context, String ttsSource) {
        if (instance == null) {
            instance = new TtsParamBuilder(context.getApplicationContext(), ttsSource);
        }

        return instance;
    }

    public static TtsParamBuilder loadConfigFile() {
        return instance;
    }

    private TtsParamBuilder(Context context, String ttsSource) {
        super(context);
        // The static config is replaced whenever a builder is constructed, which initInstance
        // allows only once.
        config = new SynthesizerParams();
        config.setConfigPath(null);
        this.ttsSource = ttsSource;
    }

    @Override
    public final String buildSessionParams(String id, int timeOut) {
        StringBuilder params = new StringBuilder();

        String vcn = config.getVoice();
        String ent = config.getEnt();
        String engineType = config.getEngineType();
        // Only "cloud" and "purextts" add engine keys, and other engine types add none. For cloud
        // the output looks like
        // "ent=e,engine_type=cloud,vcn=v,speed=50,volume=50,auf=audio/L16;rate=16000", plus rdn
        // and ttp when they are set.
        if (engineType.equals("cloud")) {
            appendParam(params, "ent", ent);
            appendParam(params, "engine_type", "cloud");
        } else if (engineType.equals("purextts")) {
            appendParam(params, "engine_type", "purextts");
            appendParam(params, "tts_res_path", config.getTtsResPath());
        }
        appendParam(params, "vcn", vcn);
        appendParam(params, "speed", config.getSpeed() + "");
        appendParam(params, "volume", config.getVolume() + "");
        appendParam(params, "auf", "audio/L16;rate=16000");
        appendParam(params, "rdn", config.getRdn());
        appendParam(params, "ttp", config.getTtp());
        return params.toString();
    }

    public static void setConfig(SynthesizerParams config) {
        TtsParamBuilder.config = config;
    }

    // values containing a comma (44) would break the comma-separated parameter list
    private static void appendParam(StringBuilder params, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            key = key.trim();
            // Spaces are removed, e.g. "a b" becomes "ab", and a value of only spaces is then
            // rejected as empty.
            value = value.replace(" ", "");
            if (key.length() == 0) {
                Logger.error("SPEECH", "appendParams empty KEY");
                return;
            }
            if (value.length() == 0) {
                Logger.error("SPEECH", "appendParams empty Value key=" + key);
                return;
            }
            if (value.indexOf(44) < 0) {
                // The separator is added only after an existing entry, so the string never starts
                // with a comma.
                if (params.length() > 0) {
                    params.append(',');
                }
                params.append(key);
                params.append('=');
                params.append(value);
            } else {
                Logger.error("SPEECH", "erroe value:" + value + " key=" + key);
            }
        }
    }
}
