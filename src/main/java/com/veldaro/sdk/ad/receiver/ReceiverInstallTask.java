/*
 * Finishes an ad install on a background thread by looking up saved download rows for the
 * installed package. When the first match is complete it reports an install-complete conversion
 * and deletes the APK. In either case it then drops that row and cancels its notification.
 */
package com.veldaro.sdk.ad.receiver;

import android.os.AsyncTask;

import com.veldaro.sdk.ad.api.ConversionAction;
import com.veldaro.sdk.ad.api.ConversionReporter;
import com.veldaro.sdk.ad.storage.AdDatabase;
import com.veldaro.sdk.ad.storage.AdItem;
import com.veldaro.sdk.core.util.Logger;

import java.io.File;
import java.util.List;

final class ReceiverInstallTask extends AsyncTask {
    final APKInstallReceiver receiver;

    ReceiverInstallTask(APKInstallReceiver receiver) {
        this.receiver = receiver;
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        String[] pkgs = (String[]) params;
        // params holds a single package name passed in by APKInstallReceiver.
        List<AdItem> downloadItems = AdDatabase.getInstance().getItemsByPackage(pkgs[0]);
        if (downloadItems.size() == 0) {
            Logger.info("APKInstallReceiver", "no match item in download complete db, finish.");
        } else {
            // Only the first match is handled; any further rows for the same package remain in the
            // database.
            AdItem item = downloadItems.get(0);
            Logger.info("APKInstallReceiver", "match item:" + item);
            if (item.isComplete()) {
                Logger.info("APKInstallReceiver", "match item is valid, track conversion.");
                ConversionReporter.report(this.receiver.context, item.getConversion(), item.getClickId(), ConversionAction.INSTALL_COMPLETE);
                File file = new File(item.getFile());
                Logger.info("APKInstallReceiver", "delete apk file:" + file.getAbsolutePath() + ", result:" + file.delete());


            } else {
                Logger.info("APKInstallReceiver", "matched item is not valid, finish");
            }
            Logger.info("APKInstallReceiver", "remove match item from db.");
            AdDatabase.getInstance().deleteItem(item);
            Logger.info("APKInstallReceiver", "remain downloaditems: " + AdDatabase.getInstance().getAllItems());
            // The stored download ID was also used as the notification ID when the download
            // finished, so this removes the download-complete notification.
            this.receiver.notificationManager.cancel(Integer.parseInt(item.getDownloadId()));

        }

        return null;
    }
}
