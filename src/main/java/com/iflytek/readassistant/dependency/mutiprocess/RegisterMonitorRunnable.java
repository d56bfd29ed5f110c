/*
 * Runs on the service's handler after the five-second delay. It subscribes a new StateListener to
 * phone, screen, clipboard and network events through SystemMonitor.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import com.iflytek.readassistant.dependency.system.monitor.SystemEventType;
import com.iflytek.readassistant.dependency.system.monitor.SystemMonitor;

import java.util.ArrayList;
import java.util.List;

final class RegisterMonitorRunnable implements Runnable {

    final BackgroundService service;
    RegisterMonitorRunnable(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        List<SystemEventType> eventList = new ArrayList<>();
        eventList.add(SystemEventType.phone);
        eventList.add(SystemEventType.screen);
        eventList.add(SystemEventType.clipboard);
        eventList.add(SystemEventType.network);
        // Stored on the service so the same instance stays reachable while it is registered;
        // onDestroy unregisters through SystemMonitor.
        service.listener = new StateListener(service);
        SystemMonitor.getInstance(service).register(eventList, service.listener);
    }
}
