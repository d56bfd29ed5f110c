/*
 * Mutable record of one cloud synthesis as TtsLogHelper fills it: wall-clock start, first-audio
 * and end times, input byte length, voice role and speed, result status and code, network type and
 * session id. It is passed to the DripResultListener once handleSynthesizeEnd completes it, and
 * toString prints every field for logging.
 */
package com.iflytek.ys.common.synthlog;

import com.iflytek.ys.common.tts.engine.TtsEngine;

public final class TtsLogInfo extends TtsEngine {
    /**
     * Milliseconds from System.currentTimeMillis when handleSynthesizeBegin ran; endTime minus
     * startTime gives the total duration.
     */
    private long startTime;
    private long endTime;
    /**
     * "success" for code 0, otherwise "failure"; a user abort never reaches the listener.
     */
    private String retStatus;
    /**
     * "000000" on success, else the decimal error code.
     */
    private String retCode;
    /**
     * Byte length of the data passed to handleSynthesizeBegin, not a character count.
     */
    private long infoLength;
    /**
     * Wall-clock time of the latest first-audio callback, comparable with startTime.
     */
    private long firstRetTime;
    private String role;
    private int speed;
    /**
     * String form of the NetworkType seen at the end, or null if none was available.
     */
    private String apn;
    private String sid;

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final String getRetStatus() {
        return retStatus;
    }

    public final void setRetStatus(String retStatus) {
        this.retStatus = retStatus;
    }

    public final String getRetCode() {
        return retCode;
    }

    public final void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public final long getInfoLength() {
        return infoLength;
    }

    public final void setInfoLength(long infoLength) {
        this.infoLength = infoLength;
    }

    public final long getFirstRetTime() {
        return firstRetTime;
    }

    public final void setFirstRetTime(long firstRetTime) {
        this.firstRetTime = firstRetTime;
    }

    public final String getRole() {
        return role;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final int getSpeed() {
        return speed;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final String getApn() {
        return apn;
    }

    public final void setApn(String apn) {
        this.apn = apn;
    }

    public final String getSid() {
        return sid;
    }

    public final void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public final String toString() {
        return "MscTtsLogInfo{mStartTime=" + startTime + ", mEndTime=" + endTime
                + ", mRetstatus='" + retStatus + '\'' + ", mRetCode='" + retCode + '\''
                + ", mInfoLength=" + infoLength + ", mFirstRetTime=" + firstRetTime + ", mRole='" + role
                + '\'' + ", mSpeed=" + speed + ", mApn='" + apn + '\'' + ", mSid='" + sid + '\'' + '}';
    }
}
