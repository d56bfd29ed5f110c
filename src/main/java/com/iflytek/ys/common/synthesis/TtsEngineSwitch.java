/*
 * Holds the process-wide choice of whether DRIP is used, read from the "FLYSETTING" store on the
 * first getInstance call. setEngineType updates the flag and writes the mode back; only mode 2
 * enables DRIP, and any other value is stored as given. The flag is volatile, so every thread sees
 * the latest write.
 */
package com.iflytek.ys.common.synthesis;

import com.iflytek.ys.core.settings.SettingsStore;

public class TtsEngineSwitch {

    private volatile boolean dripEnabled = false;
    private static TtsEngineSwitch instance;

    private TtsEngineSwitch() {
        // engine type 2 selects the DRIP engine
        dripEnabled = SettingsStore.getSettings("FLYSETTING")
                .getInt("SETTING_TTS_ENGINE_DRIP") == 2;
    }

    public static TtsEngineSwitch getInstance() {
        if (instance == null) {
            synchronized (TtsEngineSwitch.class) {
                if (instance == null) {
                    instance = new TtsEngineSwitch();
                }
            }
        }

        return instance;
    }

    public final boolean isDripEnabled() {
        return dripEnabled;
    }

    public final void setEngineType(int mode) {
        this.dripEnabled = mode == 2;
        SettingsStore.getSettings("FLYSETTING").putInt(
                "SETTING_TTS_ENGINE_DRIP", mode);
    }

}
