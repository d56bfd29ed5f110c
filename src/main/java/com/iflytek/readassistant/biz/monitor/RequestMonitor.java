/*
 * Records timing and size data for each network request, keyed by a handle id, and hands finished
 * records to the MonitorHelper base through sendMessage. A request goes through startRequest, then
 * optionally markRequestEnd and markResponseStart, then succeedRequest or failRequest, which
 * removes the record. The mark and finish methods act only when a RequestMonitorInfo is found for
 * the handle. Upload times live in the FLYSETTING store, and the single instance comes from
 * RequestMonitorHolder.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

import java.util.UUID;

public final class RequestMonitor extends MonitorHelper {
    public static RequestMonitor getInstance(){
        return RequestMonitorHolder.instance;
    }

    // 仅由 RequestMonitorHolder 创建实例
    RequestMonitor(){

    }

    public final void startRequest(long handleId, String command, long requestSize){
        RequestMonitorInfo info = new RequestMonitorInfo();
        info.setCommand(command);
        // A random UUID becomes the trace id logged as ti, independent of handleId.
        info.setTraceId(UUID.randomUUID().toString());
        // setStartRequestTime also presets the request end one millisecond earlier, which covers
        // requests where markRequestEnd never runs.
        info.setStartRequestTime(System.currentTimeMillis());
        info.setRequestSize(requestSize);
        records.put(handleId, info);
    }

    /**
     * 错误的监控信息
     */
    public final void failRequest(long handleId, String errorCode) {
        // Removing first means a second finish call for the same handle finds nothing and sends no
        // second record.
        MonitorRecord monitorRecord = records.remove(handleId);
        if (monitorRecord != null && monitorRecord instanceof RequestMonitorInfo) {
            RequestMonitorInfo info = (RequestMonitorInfo)monitorRecord;
            if (info != null) {
                Logger.debug("RequestMonitorHelper", "error monitor info got.");
                // If markResponseStart never ran, setEndResponseTime fills in the response start
                // as the end plus one.
                info.setEndResponseTime(System.currentTimeMillis());
                info.setErrorCode(errorCode);
                sendMessage(1, info);
            }
        }
    }

    /**
     * 成功的监控信息
     */
    public final void succeedRequest(long handleId, long size) {
        MonitorRecord monitorRecord = records.remove(handleId);
        if (monitorRecord != null && monitorRecord instanceof RequestMonitorInfo) {
            RequestMonitorInfo info= (RequestMonitorInfo)monitorRecord;
            if (info != null) {
                Logger.debug("RequestMonitorHelper", "success monitor info got.");
                info.setEndResponseTime(System.currentTimeMillis());
                // 000000 is the code toLogString treats as success; failRequest passes its
                // caller's code instead.
                info.setErrorCode("000000");
                info.setResponseSize(size);
                sendMessage(1, info);
            }
        }
    }

    public final void markRequestEnd(long handleId) {
        long time = System.currentTimeMillis();
        Logger.debug("RequestMonitorHelper", "onRequestEnd: " + time);
        // Uses get, not remove, because the record must stay until succeedRequest or failRequest.
        MonitorRecord monitorRecord = records.get(handleId);
        if (monitorRecord != null && monitorRecord instanceof RequestMonitorInfo) {
            RequestMonitorInfo info= (RequestMonitorInfo)monitorRecord;
            info.setEndRequestTime(time);
        }
    }

    public final void markResponseStart(long handleId) {
        long time = System.currentTimeMillis();
        Logger.debug("RequestMonitorHelper", "onResponseStart: " + time);
        MonitorRecord monitorRecord = records.get(handleId);
        if (monitorRecord != null && monitorRecord instanceof RequestMonitorInfo) {
            RequestMonitorInfo info= (RequestMonitorInfo)monitorRecord;
            info.setStartResponseTime(time);
        }
    }

    public final void flushMonitors(){
        // Sends code 2 with no payload, the same call SynthesizeMonitor.flush makes.
        sendMessage(2, (Object) null);
    }

    @Override
    protected final String getTag() {
        return "RequestMonitorHelper";
    }

    @Override
    protected final String getFileName() {
        return "/request_monitor.log";
    }

    @Override
    protected final void saveLastUploadTime(long last) {
        // These keys differ from the synthesize monitor keys, so the two keep separate upload
        // times.
        SettingsStore.getSettings("FLYSETTING").putLong("last_upload_request_monitor_time", last);
    }

    @Override
    protected final void saveNextUploadTime(long next) {
        SettingsStore.getSettings("FLYSETTING").putLong("next_upload_request_monitor_time", next);
    }

    @Override
    protected final long getLastUploadTime() {
        // Returns -1 when no time has been stored yet.
        return SettingsStore.getSettings("FLYSETTING").getLong("last_upload_request_monitor_time", -1L);
    }

    @Override
    protected final long getNextUploadTime() {
        return SettingsStore.getSettings("FLYSETTING").getLong("next_upload_request_monitor_time", -1L);
    }

    @Override
    protected final String getMonitorType() {
        return "minterface";
    }

}
