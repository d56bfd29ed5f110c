/*
 * Runs in the background service and forwards system monitor events to the main process.
 * StateListener wraps each event in a MonitorEvent with what = 1, and this handler turns it into a
 * start-service intent for MainProcessService that carries the SystemEventInfo as an extra. The
 * service is held weakly, so once it has been collected, messages are dropped without notice.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.dependency.system.monitor.SystemEventInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

final class BackgroundHandler extends Handler {

    /**
     * A weak reference, so that a pending message does not keep a destroyed service alive.
     */
    private WeakReference<BackgroundService> serviceRef;

    BackgroundHandler(BackgroundService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        BackgroundService service = serviceRef.get();
        if (service != null) {
            switch (msg.what) {
                case 1:
                    Logger.debug("BackgroundService", "handleMessage");
                    if (!(msg.obj != null && msg.obj instanceof MonitorEvent)) {
                        break;
                    }
                    MonitorEvent info = (MonitorEvent) msg.obj;
                    // Events that lack a type or payload are logged and dropped. Otherwise an
                    // intent is sent even when the payload is not a SystemEventInfo; in that case
                    // it carries no extra and the receiving handler ignores it.
                    if (!(info == null || info.eventData == null || info.eventType == null)) {
                        Intent intent = new Intent(service, MainProcessService.class);
                        intent.setAction("com.iflytek.readassistant.voicereader.process_monitor_action");
                        if (info.eventData instanceof SystemEventInfo) {
                            intent.putExtra("com.iflytek.readassistant.voicereader.process_monitor_extra", (SystemEventInfo) info.eventData);
                        }
                        service.startService(intent);
                        break;
                    } else {
                        Logger.info("BackgroundService", "handleMonitor but monitor info is empty");
                        break;
                    }
            }
        }
    }
}
