/*
 * Runs ad APK downloads and their follow-up work as a started service steered by the integer type
 * extra: 0 pauses a download, 1 starts or resumes one, 2 opens the installer for a file, and 3
 * matches a newly installed package. The static helpers build the type 1 and type 3 intents, and
 * DownloadListener sends the others through notification taps. downloadingUrls is shared with
 * DownloadListener, which removes a URL when its download completes, pauses or fails.
 */
package com.veldaro.sdk.ad.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.veldaro.sdk.ad.util.ApkInstaller;
import com.veldaro.sdk.core.util.Logger;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
    /**
     * URLs with a download in progress; case 1 ignores a second start for a URL already listed
     * here.
     */
    List<String> downloadingUrls = new ArrayList<>();
    NotificationManager notificationManager;

    public static void startDownload(Context context, String downloadUrl, String clickID, String conversionUrl) {
        Intent intent = new Intent(context, DownloadService.class);
        // No downloadID is needed for type 1, because case 1 gets one from FileDownloader.
        intent.putExtra("type", 1);
        intent.putExtra("url", downloadUrl);
        intent.putExtra("clickID", clickID);
        intent.putExtra("conversionLink", conversionUrl);
        context.startService(intent);
    }

    /**
     * Used by APKInstallReceiver below API 26.
     */
    public static void startHandleInstall(Context context, String pkg) {
        Logger.info("DownloadService", "call service to handleInstallComplete...");
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("type", 3);
        intent.putExtra("pkg", pkg);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) this.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has no sound or vibration, so frequent progress updates stay silent.
            NotificationChannel notificationChannel = new NotificationChannel("download", "download", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound((Uri) null, (AudioAttributes) null);
            notificationChannel.setVibrationPattern((long[]) null);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }

        this.downloadingUrls.clear();
        // FileDownloader.setup must run before getImpl is used in onStartCommand.
        FileDownloader.setup(this);
        Logger.info("DownloadService", "download service create.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing type extra reads as 0, so such an intent is handled as a pause of download ID
        // 0.
        int type = intent.getIntExtra("type", 0);
        int downloadID = intent.getIntExtra("downloadID", 0);
        String downloadUrl = intent.getStringExtra("url");
        String file = intent.getStringExtra("file");
        String clickID = intent.getStringExtra("clickID");
        String conversionLink = intent.getStringExtra("conversionLink");
        String pkg = intent.getStringExtra("pkg");

            switch (type) {
                case 0:
                    Logger.info("DownloadService", "pauseDownload...：" + downloadID);
                    // Pausing leads to DownloadListener.paused, which posts the resume
                    // notification.
                    FileDownloader.getImpl().pause(downloadID);
                    this.downloadingUrls.remove(downloadUrl);
                    break;
                case 1:
                    Logger.info("DownloadService", "resume download.");
                    if (!this.downloadingUrls.contains(downloadUrl)) {
                        this.downloadingUrls.add(downloadUrl);
                        Logger.info("DownloadService", "download start>> url：" + downloadUrl + "，clickID；" + clickID + "，conversionLink：" + conversionLink);
                        Notification.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder = new Notification.Builder(this, "download");
                        } else {
                            builder = new Notification.Builder(this);
                        }

                        builder.setContentTitle("下载中").setContentText("下载中...").setSmallIcon(android.R.drawable.stat_sys_download).setProgress(100, 0, false).setOngoing(true).setSound((Uri) null).setVibrate((long[]) null);
                        // The ID array is created empty and handed to the listener, then filled
                        // with the ID that start() returns.
                        int[] cancelIDs = new int[1];
                        File filePath = new File(this.getExternalFilesDir((String) null).getAbsolutePath() + "/appicsdk_download/");
                        // setPath with true treats the path as a directory, so FileDownloader
                        // picks the file name inside appicsdk_download.
                        cancelIDs[0] = FileDownloader.getImpl().create(downloadUrl).setPath(filePath.getAbsolutePath(), true).setListener(new DownloadListener(this, builder, cancelIDs, downloadUrl, conversionLink, clickID)).start();
                        Intent pauseIntent = new Intent(this, DownloadService.class);
                        pauseIntent.putExtra("type", 0);
                        pauseIntent.putExtra("downloadID", cancelIDs[0]);
                        pauseIntent.putExtra("url", downloadUrl);
                        pauseIntent.putExtra("clickID", clickID);
                        pauseIntent.putExtra("conversionLink", conversionLink);
                        // While downloading, a tap on the ongoing notification sends type 0 and
                        // pauses this download; the download ID serves as both request code and
                        // notification ID.
                        PendingIntent pauseIntentPending = PendingIntent.getService(this, cancelIDs[0], pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pauseIntentPending);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            this.notificationManager.notify(cancelIDs[0], builder.build());
                        } else {
                            this.notificationManager.notify(cancelIDs[0], builder.getNotification());
                        }
                        Logger.info("DownloadService", "download ID :" + cancelIDs[0]);
                    }
                    break;
                case 2:
                    Logger.info("DownloadService", "安装文件：" + file);
                    // Reached from the tap on the download-complete notification.
                    ApkInstaller.install(this, new File(file));
                    break;
                case 3:
                    Logger.info("DownloadService", "startID:" + startId);
                    Logger.info("DownloadService", "installed app: " + pkg);
                    ServiceInstallTask serviceInstallTask = new ServiceInstallTask(this);
                    // On API 26 and up APKInstallReceiver does this work itself with
                    // ReceiverInstallTask.
                    serviceInstallTask.execute(new String[]{pkg});
            }


        // 2 is START_NOT_STICKY, so a killed service is not restarted with a null intent.
        return 2;
    }

}
