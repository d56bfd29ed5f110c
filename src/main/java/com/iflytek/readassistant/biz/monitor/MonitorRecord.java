/*
 * Base for the records MonitorHelper queues; it writes the line toLogString returns and skips the
 * record when that line is null.
 */
package com.iflytek.readassistant.biz.monitor;

import org.json.JSONObject;

/**
 * 一条监控记录，以 toLogString 的一行写入监控日志文件。
 */
public abstract class MonitorRecord {

    public abstract JSONObject toJson();

    public abstract void fromJson(JSONObject jsonObject);

    /**
     * 写入日志文件的一行，为null时不写
     */
    public abstract String toLogString();
}
