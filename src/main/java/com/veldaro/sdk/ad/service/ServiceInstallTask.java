/*
 * Does the install follow-up that DownloadService runs for a newly installed package below API 26.
 * It finds saved rows for that package, and when the first one is complete it reports an
 * install-complete conversion and deletes the APK. That row is then removed and its notification
 * cancelled either way.
 */
package com.veldaro.sdk.ad.service;

import android.os.AsyncTask;

import com.veldaro.sdk.ad.api.ConversionAction;
import com.veldaro.sdk.ad.api.ConversionReporter;
import com.veldaro.sdk.ad.storage.AdDatabase;
import com.veldaro.sdk.ad.storage.AdItem;
import com.veldaro.sdk.core.util.Logger;

import java.io.File;
import java.util.List;

final class ServiceInstallTask extends AsyncTask {
    final DownloadService service;

    ServiceInstallTask(DownloadService service) {
        this.service = service;
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        String[] pkgs = (String[]) params;
        List<AdItem> downloadItems = AdDatabase.getInstance().getItemsByPackage(pkgs[0]);
        if (downloadItems.size() == 0) {
            Logger.info("DownloadService", "no match item in download complete db, finish.");
        } else {
            // Only the first match is handled; other rows for the package stay stored.
            AdItem item = downloadItems.get(0);
            Logger.info("DownloadService", "match item:" + item);
            if (item.isComplete()) {
                Logger.info("DownloadService", "match item is valid, track conversion.");
                ConversionReporter.report(this.service, item.getConversion(), item.getClickId(), ConversionAction.INSTALL_COMPLETE);
                File file = new File(item.getFile());
                Logger.info("DownloadService", "delete apk file:" + file.getAbsolutePath() + ", result:" + file.delete());
            } else {
                Logger.info("DownloadService", "matched item is not valid, finish");
            }
            Logger.info("DownloadService", "remove match item from db.");
            // The row is dropped even when incomplete, so the same row is not matched again.
            AdDatabase.getInstance().deleteItem(item);
            Logger.info("DownloadService", "remain downloaditems: " + AdDatabase.getInstance().getAllItems());
            // The download ID doubles as the notification ID, so this clears the download-complete
            // notification.
            this.service.notificationManager.cancel(Integer.parseInt(item.getDownloadId()));

        }
        return null;
    }
}
