/*
 * The four kinds of system change a SystemMonitor registration can request.
 */
package com.iflytek.readassistant.dependency.system.monitor;

/**
 * 监听的系统事件类型
 */
public enum SystemEventType {
    phone, screen, clipboard, network
}
