/*
 * A MonitorHelper for one named synthesis monitor. Records added here go through sendMessage with
 * code 1, and flush sends code 2. Each name gets its own log file, so for example name x gives
 * /synthesize_monitor_x.log, and the name is also the monitor type.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.core.settings.SettingsStore;

class SynthesizeMonitor extends MonitorHelper {
    private final String monitorName;

    SynthesizeMonitor(String monitorName) {
        super();
        this.monitorName = monitorName;
    }

    @Override
    protected final String getTag() {
        return "SynthesizeMonitorHelper";
    }

    @Override
    protected final String getFileName() {
        return "/synthesize_monitor_" + monitorName + ".log";
    }

    @Override
    protected final void saveLastUploadTime(long lastUploadTime) {
        // The keys do not include monitorName, so every instance reads and writes the same last
        // and next upload times.
        SettingsStore.getSettings("FLYSETTING").putLong("synthesize_last_upload_request_monitor_time", lastUploadTime);
    }

    @Override
    protected final void saveNextUploadTime(long time) {
        SettingsStore.getSettings("FLYSETTING").putLong("synthesize_next_upload_request_monitor_time", time);
    }

    @Override
    protected final long getLastUploadTime() {
        return SettingsStore.getSettings("FLYSETTING").getLong("synthesize_last_upload_request_monitor_time", -1L);
    }

    @Override
    protected final long getNextUploadTime() {
        return SettingsStore.getSettings("FLYSETTING").getLong("synthesize_next_upload_request_monitor_time", -1L);
    }

    @Override
    protected final String getMonitorType() {
        return monitorName;
    }

    public final void addRecord(MonitorRecord record) {
        // Null records are dropped before reaching sendMessage.
        if (record != null) {
            sendMessage(1, record);
        }
    }

    public final void flush() {
        sendMessage(2, null);
    }
}
