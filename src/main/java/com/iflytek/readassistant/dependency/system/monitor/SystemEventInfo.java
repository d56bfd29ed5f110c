/*
 * An immutable pair of event type and state string that SystemMonitor builds for each change and
 * hands to the registered SystemStateListener.
 */
package com.iflytek.readassistant.dependency.system.monitor;

import java.io.Serializable;

/**
 * 系统事件信息：类型和状态（如screen_on/screen_off、来电状态、网络connected/disconnected）。
 * 可序列化，用于跨进程传递。
 */
public class SystemEventInfo implements Serializable {
    /**
     * Fixed so instances serialized under this field layout still deserialize. The enum field
     * serializes by name.
     */
    private static final long serialVersionUID = 1L;

    private final SystemEventType eventType;
    /**
     * May be null. For phone events it is the broadcast's state extra, which can be absent.
     */
    private final String state;

    public SystemEventInfo(SystemEventType eventType, String state) {
        this.eventType = eventType;
        this.state = state;
    }

    public SystemEventType getEventType() {
        return eventType;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "SystemEventInfo{eventType=" + eventType + ", state='" + state + "'}";
    }
}
