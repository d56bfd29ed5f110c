/*
 * Writes a serialized hot-list cache string to the FLYSETTING store's V2 key, and
 * HotExpressCacheHelper.saveCache posts it to the worker handler.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.ys.core.settings.SettingsStore;

final class CacheWriteTask implements Runnable {
    final HotExpressCacheHelper helper;
    final String                data;

    CacheWriteTask(HotExpressCacheHelper helper, String str) {
        this.helper = helper;
        this.data = str;
    }

    @Override
    public final void run() {
        SettingsStore.getStore("FLYSETTING").putValue("KEY_HOT_EXPRESS_CACHE_V2", data);
    }
}
