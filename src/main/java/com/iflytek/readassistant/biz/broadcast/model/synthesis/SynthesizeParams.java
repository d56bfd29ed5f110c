/*
 * Holds the settings for one synthesis request: text, engine, role, engine type, speed, pitch,
 * volume, an id and three speed-rate values. A new instance starts with engine type "cloud", speed
 * 55, pitch 50, volume 100, and speed rate enabled at 1.1 with threshold 90. Engine, role and
 * content start null, and the id starts at 0. SynthesizerHandler reads the engine type of the
 * player's params to choose a play-complete branch. copy gives a separate instance whose fields
 * can then be changed without touching the source.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import java.io.Serializable;

/**
 * 合成参数
 */
public final class SynthesizeParams implements Serializable {
    /** 待合成文本 */
    private String content;

    private String engine;

    private String role;

    /** 合成引擎类型 */
    private String engineType = "cloud";

    /** 合成速度 */
    private int speed = 55;

    /** 合成音调 */
    private int pitch = 50;

    /** 合成音量 */
    private int volume = 100;

    /** 合成id */
    private long synthesizeId;

    /**
     * The three speed-rate settings are passed along by copy and toString with the other fields.
     */
    private boolean enableSpeedRate = true;
    private float speedRate = 1.1f;
    private int speedRateThreshold = 90;

    // getters / setters

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getEngine() {
        return engine;
    }

    public final void setEngine(String engine) {
        this.engine = engine;
    }

    public final String getRole() {
        return role;
    }

    /**
     * The value passed in as vcn is stored as the role, and getRole returns it unchanged.
     */
    public final void setRole(String vcn) {
        this.role = vcn;
    }

    public final int getSpeed() {
        return speed;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final int getPitch() {
        return pitch;
    }

    public final void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public final int getVolume() {
        return volume;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }

    public final String getEngineType() {
        return engineType;
    }

    public final void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public final long getSynthesizeId() {
        return synthesizeId;
    }

    public final void setSynthesizeId(long synthesizeId) {
        this.synthesizeId = synthesizeId;
    }

    public final boolean isEnableSpeedRate() {
        return enableSpeedRate;
    }

    public final void setEnableSpeedRate(boolean enableSpeedRate) {
        this.enableSpeedRate = enableSpeedRate;
    }

    public final float getSpeedRate() {
        return speedRate;
    }

    public final void setSpeedRate(float speedRate) {
        this.speedRate = speedRate;
    }

    public final int getSpeedRateThreshold() {
        return speedRateThreshold;
    }

    public final void setSpeedRateThreshold(int speedRateThreshold) {
        this.speedRateThreshold = speedRateThreshold;
    }

    @Override
    public final String toString() {
        // Each field is printed with an m prefix, so log lines read mContent, mEngine and so on.
        // The full content text is included, which can make long log lines.
        return "SynthesizeParams{" +
                "mContent='" + content + '\'' +
                ", mEngine='" + engine + '\'' +
                ", mRole='" + role + '\'' +
                ", mEngineType='" + engineType + '\'' +
                ", mSpeed=" + speed +
                ", mPitch=" + pitch +
                ", mVolume=" + volume +
                ", mSynthesizeId=" + synthesizeId +
                ", mEnableSpeedRate=" + enableSpeedRate +
                ", mSpeedRate=" + speedRate +
                ", mSpeedRateThreshold=" + speedRateThreshold +
                '}';
    }

    /**
     * 复制一份参数，用于只替换待合成文本
     */
    public static SynthesizeParams copy(SynthesizeParams params) {
        // Each of the eleven fields is assigned one by one, so changing the copy's content, speed
        // or id later leaves the source as it was. The strings are shared between the two
        // instances, which is harmless because String is immutable. The copy keeps the same
        // synthesizeId. A null argument throws NullPointerException at the first field read.
        SynthesizeParams copy = new SynthesizeParams();
        copy.content = params.content;
        copy.engine = params.engine;
        copy.role = params.role;
        copy.engineType = params.engineType;
        copy.speed = params.speed;
        copy.pitch = params.pitch;
        copy.volume = params.volume;
        copy.synthesizeId = params.synthesizeId;
        copy.enableSpeedRate = params.enableSpeedRate;
        copy.speedRate = params.speedRate;
        copy.speedRateThreshold = params.speedRateThreshold;
        return copy;
    }
}
