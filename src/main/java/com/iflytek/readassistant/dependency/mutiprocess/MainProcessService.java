/*
 * Entry point in the main process for work sent from other components: each start intent that has
 * an action is queued on ProcessMessageHandler, which dispatches it on this service's thread.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.iflytek.ys.core.util.log.Logger;

public class MainProcessService extends Service {

    private ProcessMessageHandler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ProcessMessageHandler(MainProcessService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are only logged, so the handler can rely on a non-null action.
        boolean m = intent != null && intent.getAction() != null;
        if (!m) {
            Logger.debug("MainProcessService", "onStartCommand intent or action is null");
        } else {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            handler.sendMessage(msg);
        }
        // Not sticky: the system does not recreate the service after a kill unless intents are
        // still pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
