/*
 * Holds one request's monitor record: command, trace id, error code, sizes and four timestamps.
 * RequestMonitor fills it in, and toLogString writes it out as a JSON string.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

public final class RequestMonitorInfo extends MonitorRecord {
    private String command = "NULL";
    /**
     * Stays -1 unless a finish call sets it. Only 000000 counts as success.
     */
    private String errorCode = "-1";
    private long endRequestTime;
    /**
     * Sizes stay -1 when never set. responseSize is set only on success.
     */
    private long requestSize = -1;
    private long startResponseTime;
    private long responseSize = -1;
    private long endResponseTime;
    private long startRequestTime;
    private String traceId = "NULL";

    public final void setCommand(String s) {
        command = s;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public final void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    public final void setEndRequestTime(long endRequestTime) {
        this.endRequestTime = endRequestTime;
    }

    public final void setStartResponseTime(long startResponseTime) {
        this.startResponseTime = startResponseTime;
    }

    public final void setStartRequestTime(long startRequestTime2) {
        // Example: a start of 1000 presets endRequestTime to 999, so an end that was never marked
        // shows up as earlier than the start.
        this.startRequestTime = startRequestTime2;
        // 请求结束时间默认取开始时间的前一毫秒
        endRequestTime = startRequestTime2 - 1;
    }

    public final void setEndResponseTime(long l) {
        endResponseTime = l;
        // 未记录响应开始时间时，取结束时间的后一毫秒
        if (startResponseTime == 0) {
            startResponseTime = l + 1;
        }
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
    }

    @Override
    public final String toLogString() {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("cmd", command);
            json.putOpt("ti", traceId);
            // Example: error code 000000 gives state success; -1 or any other code gives failure.
            String state = "000000".equals(errorCode) ? "success" : "failure";
            json.putOpt("state", state);
            json.putOpt("ec", errorCode);
            json.putOpt("reqs", requestSize);
            json.putOpt("ress", responseSize);
            json.putOpt("ereq", endRequestTime);
            json.putOpt("sres", startResponseTime);
            json.putOpt("eres", endResponseTime);
            json.putOpt("sreq", startRequestTime);
            return json.toString();
        } catch (Exception e) {
            // Any failure while building the JSON is logged, and null is returned.
            Logger.error("RequestMonitorInfo", "", e);
        }
        return null;
    }
}
