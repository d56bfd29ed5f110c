/*
 * A sticky background service that keeps itself in the foreground and starts three things when it
 * is created. It starts BackgroundInnerService on API 18 and above. It posts a
 * RegisterMonitorRunnable that subscribes StateListener to system events after five seconds. It
 * starts a thread running ProtocolServerRunnable, which accepts local socket requests. The
 * listener, handler and server socket are package fields shared with those helpers, and onDestroy
 * unregisters the monitor and closes the socket.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.dependency.system.monitor.SystemMonitor;
import com.iflytek.ys.core.util.log.Logger;

import java.io.IOException;
import java.net.ServerSocket;

public final class BackgroundService extends ForegroundServiceBase {

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected final String getLogTag() {
        return "BackgroundService";
    }

    StateListener listener;
    /**
     * StateListener drops events while this field is null; onCreate assigns it before the monitor
     * registration is scheduled.
     */
    BackgroundHandler handler;
    /**
     * Assigned by the server thread once it binds. Closing it in onDestroy makes the blocked
     * accept call throw, which ends that thread's loop.
     */
    ServerSocket serverSocket;

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.debug(getLogTag(), "onCreate");
        startForegroundCompat(BackgroundService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent intent = new Intent(this, BackgroundInnerService.class);
            startService(intent);
        }

        // register monitor
        handler = new BackgroundHandler(this);
        handler.postDelayed(new RegisterMonitorRunnable(this), 5 * 1000);

        // protocol
        Runnable serverRunnable = new ProtocolServerRunnable(this);
        Thread thread = new Thread(serverRunnable);
        thread.start();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(getLogTag(), "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and all of its setup again.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SystemMonitor.getInstance(this).unregister();
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Logger.debug(getLogTag(), "close server socket failed");
            }
            serverSocket = null;
        }
    }
}
