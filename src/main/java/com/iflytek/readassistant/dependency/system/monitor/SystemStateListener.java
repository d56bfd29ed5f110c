package com.iflytek.readassistant.dependency.system.monitor;

/**
 * 系统状态变化监听
 */
public interface SystemStateListener {
    /**
     * @param eventType 事件类型
     * @param eventData 事件数据（SystemEventInfo）
     */
    void onStateChanged(SystemEventType eventType, Object eventData);
}
