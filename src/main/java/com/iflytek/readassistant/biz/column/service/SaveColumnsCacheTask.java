/*
 * Writes a prepared JSON string of the columns under the cache key that
 * ColumnsCacheHelper.loadColumns reads. It runs on the worker handler.
 */
package com.iflytek.readassistant.biz.column.service;

import com.iflytek.ys.core.settings.SettingsStore;

final class SaveColumnsCacheTask implements Runnable {
    final ColumnsCacheHelper owner;
    final String jsonData;
    SaveColumnsCacheTask(ColumnsCacheHelper owner, String jsonData) {
        this.owner = owner;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        // The store name and key must match those read in loadColumns, or the saved cache is never
        // found.
        SettingsStore.getStore(
                "FLYSETTING")
                .putString("KEY_COLUMNS_CACHE",
                   jsonData);
    }
}
