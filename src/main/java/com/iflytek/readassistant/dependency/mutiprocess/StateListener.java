/*
 * Receives SystemMonitor callbacks in the background service and forwards each event to
 * BackgroundHandler, wrapped in a MonitorEvent and tagged what = 1.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.os.Message;

import com.iflytek.readassistant.dependency.system.monitor.SystemEventType;
import com.iflytek.readassistant.dependency.system.monitor.SystemStateListener;
import com.iflytek.ys.core.util.log.Logger;

final class StateListener implements SystemStateListener {

    final BackgroundService service;

    StateListener(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void onStateChanged(SystemEventType eventType, Object eventData) {
        Logger.debug("BackgroundService", "onStateChanged eventType = " + eventType);
        if (service.handler != null) {
            Message msg = service.handler.obtainMessage();
            msg.what = 1;
            MonitorEvent message = new MonitorEvent(service);
            message.eventType = eventType;
            message.eventData = eventData;
            msg.obj = message;
            // The handler is called directly instead of being sent a message, so it runs
            // synchronously on the thread that delivered the callback; obtainMessage only supplies
            // the Message object.
            service.handler.handleMessage(msg);
        }
    }
}
