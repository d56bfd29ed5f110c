/*
 * Wraps one TtsLogInfo of an online synthesis and writes it as one JSON line with short keys.
 * Unlike the drip record, it has len and apn and has no error message, request size or use time.
 */
package com.iflytek.readassistant.biz.monitor.record;

import com.iflytek.readassistant.biz.monitor.MonitorRecord;
import com.iflytek.ys.common.synthlog.TtsLogInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 一次在线合成的监控记录
 */
public final class SynthesizeMonitorRecord extends MonitorRecord {
    private final TtsLogInfo info;

    public SynthesizeMonitorRecord(TtsLogInfo info) {
        this.info = info;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
    }

    @Override
    public String toLogString() {
        // Without info there is no line, so MonitorHelper skips this record.
        if (info == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            // putOpt skips null values, so fields the info lacks are left out of the line.
            json.putOpt("sid", info.getSid());
            json.putOpt("state", info.getRetStatus());
            json.putOpt("ec", info.getRetCode());
            json.putOpt("role", info.getRole());
            json.putOpt("speed", info.getSpeed());
            json.putOpt("len", info.getInfoLength());
            json.putOpt("apn", info.getApn());
            json.putOpt("st", info.getStartTime());
            json.putOpt("ft", info.getFirstRetTime());
            json.putOpt("et", info.getEndTime());
            return json.toString();
        } catch (Exception e) {
            Logger.error("SynthesizeMonitorRecord", "", e);
        }
        return null;
    }
}
