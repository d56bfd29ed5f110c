package com.iflytek.ys.common.synthlog.msc;

import android.os.Bundle;

/**
 * Parameters of one synthesis, read from the request bundle (the keys DripSynthesizeWorker also
 * reads: enginetype, engine, role, rate, speed, volume, pitch, ttsres), with the engine defaults.
 */
public final class SynthesizerParams {
    private String engineType = "cloud";
    private String engineName = "";
    private String voiceName = "xiaoyan";
    private String ent = "intp65";
    private String ttsResPath = "";
    private String rdn = "0";
    private String ttp = "text";
    private String configPath;
    private int sampleRate = 16000;
    private int speed = 50;
    private int volume = 50;
    private int pitch = 50;
    private long id = -1L;
    /** ms to wait for the first played position before a cloud session counts as timed out; 0 waits forever */
    private int webTimeout = 0;
    private boolean cacheEnabled = true;
    private boolean playEnabled = true;

    /** Reads the values the bundle holds; absent keys keep their defaults. */
    public void parse(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        engineType = bundle.getString("enginetype", engineType);
        engineName = bundle.getString("engine", engineName);
        voiceName = bundle.getString("role", voiceName);
        ttsResPath = bundle.getString("ttsres", ttsResPath);
        sampleRate = bundle.getInt("rate", sampleRate);
        speed = bundle.getInt("speed", speed);
        volume = bundle.getInt("volume", volume);
        pitch = bundle.getInt("pitch", pitch);
        id = bundle.getLong("id", id);
        webTimeout = bundle.getInt("webtimeout", webTimeout);
        cacheEnabled = bundle.getBoolean("cache", cacheEnabled);
        playEnabled = bundle.getBoolean("play", playEnabled);
    }

    public String getEngineType() {
        return engineType;
    }

    public String getEngineName() {
        return engineName;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoice() {
        return voiceName;
    }

    public String getEnt() {
        return ent;
    }

    public String getTtsResPath() {
        return ttsResPath;
    }

    public String getRdn() {
        return rdn;
    }

    public String getTtp() {
        return ttp;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSpeed() {
        return speed;
    }

    public int getVolume() {
        return volume;
    }

    public int getPitch() {
        return pitch;
    }

    public long getId() {
        return id;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getWebTimeout() {
        return webTimeout;
    }

    /** The played audio is written to the cache WAV whenever caching is on. */
    public boolean isSaveWav() {
        return cacheEnabled;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    public String getConfigPath() {
        return configPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }
}
