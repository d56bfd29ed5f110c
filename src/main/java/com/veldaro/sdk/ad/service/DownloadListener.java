/*
 * Follows one FileDownloader task and keeps its notification, posted under the download ID, in
 * step with it. Progress updates the bar. Completion reports a download-complete conversion, turns
 * the notification into a tap-to-install one, starts the installer and saves an AdItem for later
 * install matching. Pause and error replace the notification with one whose tap restarts the
 * download. Completion, pause and error all remove the URL from the service's downloadingUrls, so
 * the same URL can be started again.
 */
package com.veldaro.sdk.ad.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.veldaro.sdk.ad.api.ConversionAction;
import com.veldaro.sdk.ad.api.ConversionReporter;
import com.veldaro.sdk.ad.storage.AdItem;
import com.veldaro.sdk.ad.util.ApkInfoUtil;
import com.veldaro.sdk.ad.util.ApkInstaller;
import com.veldaro.sdk.core.util.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

final class DownloadListener extends FileDownloadListener {
    final DownloadService service;
    final Notification.Builder builder;
    /**
     * One-element array shared with DownloadService, which fills slot 0 only after start() returns
     * the ID; the listener reads it at each callback instead of copying it at construction.
     */
    final int[] downloadIds;
    final String url;
    final String conversionLink;
    final String clickId;

    DownloadListener(DownloadService service, Notification.Builder builder, int[] downloadIds, String url, String conversionLink, String clickId) {
        this.service = service;
        this.builder = builder;
        this.downloadIds = downloadIds;
        this.url = url;
        this.conversionLink = conversionLink;
        this.clickId = clickId;
    }

    @Override
    protected final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected final void warn(BaseDownloadTask task) {
    }

    @Override
    protected final void progress(BaseDownloadTask task, int alreadyDownloaded, int allSize) {
        // Progress is a percentage of 100: 250 of 1000 bytes gives 0.25 times 100, so 25.
        builder.setProgress(100, (int) ((float) alreadyDownloaded * 1.0F / (float) allSize * 100.0F), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Notifying with the same ID replaces the earlier notification instead of adding one;
            // builds before Jelly Bean use getNotification.
            this.service.notificationManager.notify(this.downloadIds[0], builder.build());
        } else {
            this.service.notificationManager.notify(this.downloadIds[0], builder.getNotification());
        }
    }

    @Override
    protected final void completed(BaseDownloadTask downloadList) {
        String localPath = downloadList.getTargetFilePath();
        if (localPath != null && !localPath.equals("")) {
            Logger.info("DownloadService", "download complete, downloadID: " + this.downloadIds[0] + ", apkFile: " + localPath);
            // Reported as soon as the file exists, before any install.
            ConversionReporter.report(this.service, this.conversionLink, this.clickId, ConversionAction.DOWNLOAD_COMPLETE);
            // Package info is read from the APK itself; its package name is what the install
            // broadcast is later matched against.
            PackageInfo packageInfo = ApkInfoUtil.getPackageInfo(this.service, localPath);
            String title = "《" + (String) this.service.getPackageManager().getApplicationLabel(packageInfo.applicationInfo) + "》下载完成";
            this.builder.setContentTitle(title).setContentText("点击进行安装").setSmallIcon(17301634).setProgress(0, 0, false);
            this.builder.setAutoCancel(true);
            try {
                this.builder.setLargeIcon(((BitmapDrawable) packageInfo.applicationInfo.loadIcon(this.service.getPackageManager())).getBitmap());
            } catch (Exception e) {
                // icon may not be a bitmap; keep the notification without a large icon
            }
            Intent intent = new Intent(this.service, DownloadService.class);
            intent.putExtra("file", localPath);
            intent.putExtra("type", 2);
            // Tapping starts DownloadService with type 2 to install the file; using the download
            // ID as request code keeps one PendingIntent per download, and FLAG_UPDATE_CURRENT
            // refreshes its extras.
            builder.setContentIntent(PendingIntent.getService(this.service, downloadIds[0], intent, PendingIntent.FLAG_UPDATE_CURRENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.service.notificationManager.notify(downloadIds[0], builder.build());
            } else {
                this.service.notificationManager.notify(downloadIds[0], builder.getNotification());
            }
            // The installer is also opened at once; the notification remains for installing later.
            ApkInstaller.install(this.service, new File(localPath));
            AdItem adItem = new AdItem();
            adItem.setFile(localPath);
            adItem.setPkg(packageInfo.packageName);
            adItem.setDownloadId(String.valueOf(this.downloadIds[0]));
            adItem.setConversion(this.conversionLink);
            adItem.setClickId(this.clickId);
            // Saved on a background thread; the install tasks look this row up by package and
            // cancel the notification by its stored download ID.
            new SaveDownloadItemTask(this.service).execute(new AdItem[]{adItem});
            this.service.downloadingUrls.remove(this.url);
        } else {
            Logger.info("DownloadService", "download complete but no vaild apk file return. internal error, cancel notification and no further action.");
            // With no file path there is nothing to install, so the notification is simply
            // removed.
            this.service.notificationManager.cancel(this.downloadIds[0]);
            this.service.downloadingUrls.remove(this.url);
        }
    }

    @Override
    protected final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Logger.info("DownloadService", "download be paused...");
        this.service.downloadingUrls.remove(this.url);
        this.showStopNotification(false);
    }

    private void showStopNotification(boolean isError) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A new builder, not the progress one, so the bar and ongoing state are dropped; on
            // API 26 and up it uses the "download" channel created in DownloadService.onCreate.
            builder = new Notification.Builder(this.service, "download");
        } else {
            builder = new Notification.Builder(this.service);
        }

        builder.setContentTitle(isError ? "下载失败" : "暂停下载").setContentText("点击从断点处继续下载").setSmallIcon(17301633);
        builder.setProgress(0, 0, false);

        builder.setOngoing(false);
        Intent intent = new Intent(this.service, DownloadService.class);
        // Type 1 with the same URL, click ID and conversion link makes onStartCommand start the
        // download again; that passes its duplicate check because the URL was already removed from
        // downloadingUrls.
        intent.putExtra("type", 1);
        intent.putExtra("downloadID", this.downloadIds[0]);
        intent.putExtra("url", this.url);
        intent.putExtra("clickID", this.clickId);
        intent.putExtra("conversionLink", this.conversionLink);
        Logger.info("DownloadService", "download failed: downloadID:" + this.downloadIds[0] + ", downloadUrl: " + this.url + ", clickID: " + this.clickId + ", conversionLink: " + this.conversionLink);
        PendingIntent pendingIntent = PendingIntent.getService(this.service, this.downloadIds[0], intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.service.notificationManager.notify(this.downloadIds[0], builder.build());
        } else {
            this.service.notificationManager.notify(this.downloadIds[0], builder.getNotification());
        }
    }

    @Override
    protected final void error(BaseDownloadTask task, Throwable e) {
        Logger.info("DownloadService", "download error, msg: " + e.getMessage());
        this.service.downloadingUrls.remove(this.url);
        this.showStopNotification(true);
    }
}
