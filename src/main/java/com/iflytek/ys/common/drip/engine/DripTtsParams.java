/*
 * Holds the settings for one DRIP synthesis request and turns them into a semicolon-separated
 * key=value string. Callers fill it through setters, then call toParamString. Only stream, rate
 * and ttsId can be read back. Strings are written only when non-empty, rate only when positive,
 * and speed, pitch and volume whenever non-negative.
 */
package com.iflytek.ys.common.drip.engine;

import com.iflytek.ys.core.util.StringUtils;

public final class DripTtsParams {
	/** 发音人 */
	private String voice;

    /** 要使用的资源ID */
    private String resource;

    /** 播放类型 */
    private int stream;

    /**
     * Starts at -1 until setTtsId is called. It is returned by getTtsId and shown by toString, but
     * never written into the parameter string.
     */
    private long ttsId = -1;

	/** 语速 */
	private int speed;

	/** 语调 */
	private int pitch;

	/** 音量		*/
	private int volume;

	/** 合成的音频采样率	*/
	private int rate;
    private String engine;
    private String engineMode;


    public final void setEngineMode(String type) {
        this.engineMode = type;
    }
    public final void setEngine(String ttsEngine) {
        this.engine = ttsEngine;
    }

	public final void setSpeed(int speed) {
        // A speed of 0 is stored as 1, so setSpeed(0) yields spd=1. A field never set stays 0 and
        // still yields spd=0.
        this.speed = speed == 0? 1 : speed;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}

	public final void setPitch(int pitch) {
		this.pitch = pitch;
	}

	public final void setVoice(String voice) {
		this.voice = voice;
	}

	public final int getStream() {
		return stream;
	}

	public final void setStream(int stream) {
		this.stream = stream;
	}

	public final int getRate() {
		return rate;
	}

	public final void setRate(int rate) {
		this.rate = rate;
	}

	public final void setResource(String resource) {
		this.resource = resource;
	}

    public final void setTtsId(long ttsId) {
        this.ttsId = ttsId;
    }

    public final long getTtsId() {
        return ttsId;
    }

	/**
	 * Keys follow a fixed order: vcn, rate, spd, pit, vol, ent, enmod, res. For example, voice
	 * "v", rate 16000 and speed, pitch and volume of 50 each, with nothing else set, gives
	 * "vcn=v;rate=16000;spd=50;pit=50;vol=50".
	 */
	public final String toParamString() {
        StringBuilder params = new StringBuilder();

        if (!StringUtils.isEmpty(voice)) {
        	params.append("vcn");
        	params.append("=");
			params.append(voice);
		}
        if (rate > 0) {
        	params.append(";");
        	params.append("rate");
        	params.append("=");
        	params.append(rate);
        }
        // Zero counts as a value here, so spd, pit and vol appear even when never set. Only
        // negative numbers drop them.
        if (speed >= 0) {
        	params.append(";");
        	params.append("spd");
        	params.append("=");
        	params.append(speed);
        }
        if (pitch >= 0) {
        	params.append(";");
        	params.append("pit");
        	params.append("=");
        	params.append(pitch);
        }
        if (volume >= 0) {
        	params.append(";");
        	params.append("vol");
        	params.append("=");
        	params.append(volume);
        }
        if (!StringUtils.isEmpty(engine)) {
            params.append(";");
            params.append("ent");
            params.append("=");
            params.append(engine);
        }
        if (!StringUtils.isEmpty(engineMode)) {
            params.append(";");
            params.append("enmod");
            params.append("=");
            params.append(engineMode);
        }
        if (!StringUtils.isEmpty(resource)) {
            params.append(";");
            params.append("res");
            params.append("=");
            params.append(resource);
        }

        return  params.toString();
	}

    @Override
    public final String toString() {
        // Labels differ from field names: mRole shows voice, mTtsEngineType shows engineMode,
        // mTtsEngine shows engine and mTtsRes shows resource.
        return "DripTtsParams{" +
                "mTtsEngineType='" + engineMode + '\'' +
                ", mTtsEngine='" + engine + '\'' +
                ", mSpeed=" + speed +
                ", mVolume=" + volume +
                ", mPitch=" + pitch +
                ", mRole='" + voice + '\'' +
                ", mStream=" + stream +
                ", mRate=" + rate +
                ", mTtsRes='" + resource + '\'' +
                ", mTTSId=" + ttsId +
                '}';
    }
}
