/*
 * Receives the asynchronous query started by CacheDbHelper.loadCacheList, appends its non-null
 * rows to the helper's cache under the helper's lock, marks it loaded, and then notifies the init
 * listener outside the lock.
 */
package com.iflytek.readassistant.biz.data.cache;

import com.iflytek.ys.core.callback.DataCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

final class CacheLoadCallback implements DataCallback {
    final CacheDbHelper helper;

    CacheLoadCallback(CacheDbHelper helper) {
        this.helper = helper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object result) {
        List changeItems = CollectionUtils.removeNulls((List) result);
        // Locks the helper itself, the same monitor its synchronized methods use; rows are
        // appended after anything already cached by earlier calls.
        synchronized (helper) {
            if (changeItems != null) {
                helper.cacheList.addAll(changeItems);
            }

            helper.loaded = true;
        }

        if (helper.listener != null) {
            helper.listener.onDone();
        }
    }

    /** QueryListTask reports a failed query as a null result through onResult, not here. */
    @Override
    public final void onFailure(String errorCode, String errorMsg) {
    }
}
