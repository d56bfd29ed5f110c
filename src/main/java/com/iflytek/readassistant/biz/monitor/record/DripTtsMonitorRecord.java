/*
 * Wraps one DripTtsLogInfo and turns it into a single JSON line with short keys. The line holds
 * the session id, result status and code, error message, voice settings, request size and timing
 * values.
 */
package com.iflytek.readassistant.biz.monitor.record;

import com.iflytek.readassistant.biz.monitor.MonitorRecord;
import com.iflytek.ys.common.drip.engine.DripTtsLogInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 一次 drip 引擎合成的监控记录
 */
public final class DripTtsMonitorRecord extends MonitorRecord {
    private final DripTtsLogInfo info;

    public DripTtsMonitorRecord(DripTtsLogInfo info) {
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
        // Without info there is no line, so MonitorHelper queues nothing for this record.
        if (info == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            // putOpt leaves out a key whose value is null, so a missing field is absent from the
            // line rather than written as null.
            json.putOpt("sid", info.getSessionId());
            json.putOpt("state", info.getRetStatus());
            json.putOpt("ec", info.getRetCode());
            json.putOpt("em", info.getErrorMsg());
            json.putOpt("role", info.getRole());
            json.putOpt("speed", info.getSpeed());
            json.putOpt("reqs", info.getRequestSize());
            json.putOpt("st", info.getStartTime());
            json.putOpt("ft", info.getFirstTime());
            json.putOpt("fdt", info.getFirstDataTime());
            json.putOpt("et", info.getEndTime());
            json.putOpt("ut", info.getUseTime());
            return json.toString();
        } catch (Exception e) {
            Logger.error("DripTtsMonitorRecord", "", e);
        }
        return null;
    }
}
