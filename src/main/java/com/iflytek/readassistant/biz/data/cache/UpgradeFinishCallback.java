/*
 * Defers a CacheDbHelper's first load until the pending database upgrade finishes, then starts
 * loadCacheList.
 */
package com.iflytek.readassistant.biz.data.cache;

import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeListener;
import com.iflytek.ys.core.util.log.Logger;

final class UpgradeFinishCallback implements UpgradeListener {
    final CacheDbHelper helper;

    UpgradeFinishCallback(CacheDbHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onUpgradeFinished() {
        Logger.debug("CacheDbHelper", "onFinish()| upgrade finish, init cache");
        // Runs the same query that init would run directly.
        helper.loadCacheList();
    }

}
