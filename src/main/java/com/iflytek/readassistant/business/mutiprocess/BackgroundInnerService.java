/*
 * Secondary keep-alive service: on creation it runs the shared startKeepAlive routine for its own
 * class and, 150 ms later, a DelayedStartTask on a Handler of the creating thread.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 内部保活service
 */
public class BackgroundInnerService extends BaseBackgroundService {

    @Override
    protected final String getTag() {
        return "BackgroundInnerService";
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(getTag(), "onCreate");

        // 开始保活
        startKeepAlive(BackgroundInnerService.class);

        // 150ms后执行延迟任务
        new Handler().postDelayed(new DelayedStartTask(this), 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(getTag(), "onDestroy");
    }
}
