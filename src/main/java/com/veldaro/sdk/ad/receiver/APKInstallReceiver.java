/*
 * Reacts to a package-installed broadcast by matching the new package against saved ad downloads.
 * Repeat broadcasts for the same package within two seconds are dropped. Otherwise the work runs
 * in a ReceiverInstallTask on API 26 and up, or is handed to DownloadService below that.
 */
package com.veldaro.sdk.ad.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.veldaro.sdk.ad.service.DownloadService;
import com.veldaro.sdk.core.util.Logger;

public class APKInstallReceiver extends BroadcastReceiver {
    /**
     * Static, so the duplicate check spans every receiver instance the system creates.
     */
    private static long lastInstallTime = 0L;
    private static String lastPackage = null;

    NotificationManager notificationManager;
    Context context;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String packageName = intent.getData().getSchemeSpecificPart();
        Logger.info("APKInstallReceiver", "reveive installed app package: " + packageName);
        // ReceiverInstallTask reads these fields, so they must be set before it runs.
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
        long now = System.currentTimeMillis();
        // Example: the same package at 10,000 ms and again at 11,500 ms gives a gap of 1,500,
        // within 2,000, so the second is skipped; a skipped broadcast does not move the stored
        // time forward.
        if (lastPackage != null && lastPackage.equals(packageName) && lastInstallTime < now && now - lastInstallTime <= 2000) {
            Logger.info("APKInstallReceiver", "receive same pkg install broadcast in a very short time, treat it as a duplicate broadcast and do not handle it.");
            return;
        }
        lastInstallTime = now;
        lastPackage = packageName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.info("APKInstallReceiver", "current device's os version is larger than or equal to 26, use receiver itself to handle this install brodcast.");
            new ReceiverInstallTask(this).execute(new String[]{packageName});
        } else {
            Logger.info("APKInstallReceiver", "current device's os version is smaller than 26, use background service to handle this install broadcast.");
            DownloadService.startHandleInstall(context, packageName);
        }
    }
}
