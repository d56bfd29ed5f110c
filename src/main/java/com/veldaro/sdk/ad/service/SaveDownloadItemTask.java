/*
 * Writes one finished download's details as a row in the "ad" table on a background thread, so
 * install handling can later find it by package name.
 */
package com.veldaro.sdk.ad.service;

import android.os.AsyncTask;

import com.veldaro.sdk.ad.storage.AdDatabase;
import com.veldaro.sdk.ad.storage.AdItem;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.DbUtils;
import com.veldaro.sdk.core.util.Logger;

final class SaveDownloadItemTask extends AsyncTask {
    final DownloadService service;

    SaveDownloadItemTask(DownloadService service) {
        this.service = service;
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        AdItem[] adItems = (AdItem[]) params;
        if (adItems != null && adItems.length > 0) {
            Logger.info("DownloadService", "save download item to db: " + adItems[0]);
        }

        AdDatabase database = AdDatabase.getInstance();
        AdItem adItem = adItems[0];
        APCore.getContext();
        // Only the first item is stored; the five column names line up by position with the five
        // getter values.
        DbUtils.insertRow(database, "ad", DbUtils.toContentValues(new String[]{"file", "pkg", "downloadID", "conversion", "clickID"}, new String[]{adItem.getFile(), adItem.getPkg(), adItem.getDownloadId(), adItem.getConversion(), adItem.getClickId()}));
        return null;
    }
}
