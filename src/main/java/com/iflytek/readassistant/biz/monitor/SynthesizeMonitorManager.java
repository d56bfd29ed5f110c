/*
 * Keeps one SynthesizeMonitor per channel id in a shared map, creating each on first use. Callers
 * can add records by id or flush every monitor. addRecord and flushAll are static and use the map
 * directly, so they do not depend on getInstance.
 */
package com.iflytek.readassistant.biz.monitor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * SynthesizeMonitorManager
 * 合成监控埋点，文件组织：synthesize_monitor_xxxx.log
 */

public class SynthesizeMonitorManager {
    private static SynthesizeMonitorManager instance;

    /**
     * ConcurrentHashMap rejects null keys, so a null channelId fails with NullPointerException.
     */
    private static Map<String, SynthesizeMonitor> monitors = new ConcurrentHashMap<>(2);

    /**
     * 获取单例
     */
    public static SynthesizeMonitorManager getInstance(){
        if (instance == null) {
            synchronized (SynthesizeMonitorManager.class){
                if (instance == null) {
                    instance = new SynthesizeMonitorManager();
                }
            }
        }
        return instance;
    }

    private SynthesizeMonitorManager(){
    }

    private static SynthesizeMonitor getOrCreateMonitor(String channelId) {
        SynthesizeMonitor synthesizeMonitor = monitors.get(channelId);
        if (synthesizeMonitor == null) {
            // The second lookup inside the lock stops two threads from each creating and storing a
            // monitor for the same id.
            synchronized (SynthesizeMonitor.class) {
                synthesizeMonitor = monitors.get(channelId);
                if (synthesizeMonitor == null) {
                    synthesizeMonitor = new SynthesizeMonitor(channelId);
                    monitors.put(channelId, synthesizeMonitor);
                }
            }
        }
        return synthesizeMonitor;
    }

    public static void addRecord(String channelId, MonitorRecord record) {
        getOrCreateMonitor(channelId).addRecord(record);
    }

    public static void flushAll() {
        for (SynthesizeMonitor synthesizeMonitor : monitors.values()) {
            synthesizeMonitor.flush();
        }
    }
}
