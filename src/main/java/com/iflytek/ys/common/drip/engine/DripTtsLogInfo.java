/*
 * Parses a JSON log record from the native synthesizer into typed fields and exposes them through
 * getters; DripEngineCallback builds one for each log callback. Fields are assigned only in the
 * constructor, so the object is read-only afterwards, and as a TtsEngine it can be passed to
 * DripResultListener.onResult.
 */
package com.iflytek.ys.common.drip.engine;

import java.io.Serializable;

import org.json.JSONObject;

import com.iflytek.ys.common.tts.engine.TtsEngine;
import com.iflytek.ys.core.util.StringUtils;

/**
 * Tts合成日志信息
 *
 * 
 */
public final class DripTtsLogInfo extends TtsEngine implements Serializable {
    /**
     * app id
     */
    private String appId;
    /**
     * session id
     */
    private String sessionId;
    /**
     * ret code
     */
    private String retCode;
    /**
     * ret status
     */
    private String retStatus;
    /**
     * first time
     */
    private long firstTime;
    /**
     * first data time
     */
    private long firstDataTime;
    /**
     * start time
     */
    private long startTime;
    /**
     * session end time
     */
    private long endTime;
    /**
     * role person
     */
    private String role;
    /**
     * session use time
     */
    private long useTime;
    /**
     * request text size
     */
    private int requestSize;
    /**
     * speed
     */
    private int speed;
    /**
     * error msg
     */
    private String errorMsg;

    /**
     * tts log
     *
     * @param log JSON格式的日志
     */
    public DripTtsLogInfo(String log) {
        // A null or empty log leaves every field at its default: null strings and zero numbers.
        if (!StringUtils.isEmpty(log)) {
            // Any failure, such as malformed JSON or a non-numeric time, ends parsing silently:
            // fields assigned before it keep their values and later ones stay at their defaults.
            // Example: {"sid":"s1","usetime":"x"} sets sessionId "s1" and role "", then fails on
            // usetime, leaving requestSize, speed and errorMsg unset.
            try {
                JSONObject logInfo = new JSONObject(log);
                // optString yields "" for a missing key, so sessionId, retCode, retStatus and role
                // become "" rather than null when absent.
                this.sessionId = logInfo.optString("sid");

                String retcode = logInfo.optString("retcode");

                this.retCode = retcode;

                String retstatus = logInfo.optString("retstatus");
                this.retStatus = retstatus;

                // Numeric fields are parsed only from non-empty text and stay 0 when the key is
                // missing.
                String firsttimestr = logInfo.optString("firsttime");
                if (!StringUtils.isEmpty(firsttimestr)) {
                    this.firstTime = Long.parseLong(firsttimestr);
                }
                String firstdatatimestr = logInfo.optString("firstdatatime");
                if (!StringUtils.isEmpty(firstdatatimestr)) {
                    this.firstDataTime = Long.parseLong(firstdatatimestr);
                }
                String starttimestr = logInfo.optString("starttime");
                if (!StringUtils.isEmpty(starttimestr)) {
                    this.startTime = Long.parseLong(starttimestr);
                }
                String endtimestr = logInfo.optString("endtime");
                if (!StringUtils.isEmpty(endtimestr)) {
                    this.endTime = Long.parseLong(endtimestr);
                }
                this.role = logInfo.optString("role");
                String usetimestr = logInfo.optString("usetime");
                if (!StringUtils.isEmpty(usetimestr)) {
                    this.useTime = Long.parseLong(usetimestr);
                }
                String reqsizestr = logInfo.optString("reqsize");
                if (!StringUtils.isEmpty(reqsizestr)) {
                    this.requestSize = Integer.parseInt(reqsizestr);
                }
                String speedstr = logInfo.optString("speed");
                if (!StringUtils.isEmpty(speedstr)) {
                    this.speed = Integer.parseInt(speedstr);
                }
                String errorMsgStr = logInfo.optString("errormsg");
                // Unlike the other text fields, errorMsg stays null when missing or empty.
                if (!StringUtils.isEmpty(errorMsgStr)) {
                    this.errorMsg = errorMsgStr;
                }
            } catch (Exception e) {

            }
        }
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getRetStatus() {
        return this.retStatus;
    }

    public final String getRetCode() {
        return this.retCode;
    }

    /**
     * Each getter returns the value parsed in the constructor, or the default if the key was
     * absent or parsing stopped earlier.
     */
    public final long getFirstTime() {
        return this.firstTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getRole() {
        return this.role;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final long getUseTime() {
        return this.useTime;
    }

    public final int getRequestSize() {
        return this.requestSize;
    }

    public final long getFirstDataTime() {
        return this.firstDataTime;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    @Override
    public final String toString() {
        // Prints every field, with unset ones shown as null or 0.
        return "DripTtsLogInfo{" +
                "mAppId='" + appId + '\'' +
                ", mSessionId='" + sessionId + '\'' +
                ", mRetStatus='" + retStatus + '\'' +
                ", mRetCode='" + retCode + '\'' +
                ", mFirstTime=" + firstTime +
                ", mFirstDataTime=" + firstDataTime +
                ", mStartTime=" + startTime +
                ", mEndTime=" + endTime +
                ", mRole='" + role + '\'' +
                ", mSpeed=" + speed +
                ", mUseTime=" + useTime +
                ", mRequestSize=" + requestSize +
                ", mErrorMsg=" + errorMsg +
                '}';
    }
}
