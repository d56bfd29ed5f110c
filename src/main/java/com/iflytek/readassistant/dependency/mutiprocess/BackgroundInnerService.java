/*
 * A short-lived helper service. On creation it enters the foreground through the shared reflective
 * helper, then schedules StopSelfRunnable to stop it about 150 ms later.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.ys.core.util.log.Logger;

public class BackgroundInnerService extends ForegroundServiceBase {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected final String getLogTag() {
        return "BackgroundInnerService";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(getLogTag(), "onCreate");
        startForegroundCompat(BackgroundInnerService.class);
        // Created on the thread that runs onCreate, so the stop callback runs on that thread's
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(new StopSelfRunnable(this), 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(getLogTag(), "onDestroy");
    }
}
