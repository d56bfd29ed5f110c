/*
 * A mutable carrier that pairs a monitor event type with its payload; StateListener passes it to
 * BackgroundHandler inside a Message.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import com.iflytek.readassistant.dependency.system.monitor.SystemEventType;

final class MonitorEvent {

    public SystemEventType eventType;
    public Object eventData;
    final BackgroundService service;

    MonitorEvent(BackgroundService service) {
        this.service = service;
    }
}
