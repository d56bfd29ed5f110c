/*
 * Receives intents from BackgroundService and MutiProcessActivity and queues each one that has an
 * action onto a WorkHandler owned by the service. handleProtocol maps a forwarded
 * SystemEventProtocol to work by its event type.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.base.system.monitor.NetworkChangeEvent;
import com.iflytek.readassistant.base.system.monitor.SystemEvent;
import com.iflytek.readassistant.base.system.monitor.SystemEventProtocol;
import com.iflytek.readassistant.business.eventbus.EventBusHelper;
import com.iflytek.readassistant.business.eventbus.EventChannel;
import com.iflytek.readassistant.business.trigger.TriggerDispatcher;
import com.iflytek.ys.core.util.log.Logger;

public class MainProcessService extends Service {
    private WorkHandler workHandler;

    // 按系统事件类型处理后台进程转发过来的协议
    static void handleProtocol(SystemEventProtocol protocol) {
        SystemEvent event = protocol.getSystemEvent();
        if (event == null) {
            Logger.info("MainProcessService", "handleProtocol but system event is empty");
        } else if (event == SystemEvent.clipboard) {
            TriggerDispatcher.dispatch("clipboard", null);
        } else if (event == SystemEvent.phone) {
            Logger.info("MainProcessService", "handleProtocol phone state action = " + protocol.getAction());
        } else if (event == SystemEvent.network) {
            EventBusHelper.getEventBus(EventChannel.SYSTEM)
                    .post(new NetworkChangeEvent());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so that onStartCommand, which Android calls after onCreate, always finds a
        // handler.
        workHandler = new WorkHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean iaValid = intent != null && intent.getAction() != null;
        if(!iaValid){
            Logger.info("MainProcessService","onStartCommand intent or action is null");
        }else{
            Message message = workHandler.obtainMessage();
            // startId rides in arg1 and the intent in obj of the same message.
            message.arg1 = startId;
            message.obj = intent;

            workHandler.sendMessage(message);
        }

        // If the process is killed, the service is not recreated.
        return Service.START_NOT_STICKY ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
