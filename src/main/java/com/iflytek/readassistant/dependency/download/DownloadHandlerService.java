/*
 * A bound service that creates its binder once in onCreate and returns it on every bind, keeping a
 * notification manager built with the service as its Context.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载通知服务：下载服务通过action
 * "com.iflytek.ys.common.download.download.handler_service"绑定，任务变化时更新通知栏
 */
public class DownloadHandlerService extends Service {

    DownloadNotificationManager notificationHelper;
    private DownloadNotificationListener binder;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new DownloadNotificationManager(this);
        binder = new DownloadNotificationListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so binder is already set here; every client gets
        // this same instance.
        return binder;
    }
}
